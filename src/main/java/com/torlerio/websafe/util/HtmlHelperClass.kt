package com.torlerio.websafe.util

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Html.FROM_HTML_MODE_COMPACT
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.torlerio.websafe.presentation.home.feelScared.LinkModel
import java.io.IOException
import org.jsoup.Jsoup
import org.jsoup.select.Elements
import kotlin.jvm.JvmStatic

class HtmlHelperClass{
    companion object Factory {
        @JvmStatic
        fun create(): HtmlHelperClass {
            return HtmlHelperClass()
        }
    }

    /**
     * Strips the markup and returns plain text. API 24 and later use compact mode; older devices
     * use the one-argument form.
     */
    fun parseHtml(pageContent: String): String{
        return if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(pageContent, FROM_HTML_MODE_COMPACT).toString()
        } else {
            Html.fromHtml(pageContent).toString()
        }
    }

    // function that converts link to text compatible with text composables
    fun getContentWithLinks(text: String, allLink : ArrayList<LinkModel>): AnnotatedString{
        var annotatedString = AnnotatedString("")
        var annotatedBuilderString: AnnotatedString
        // if list is empty then return the original text unchanged
        if(allLink.size == 0){
            annotatedBuilderString = buildAnnotatedString {
                append(text)
            }
            return  annotatedBuilderString
        }else{

            if(allLink.size > 0){
                // do the process for links which exist in the list
                for(i in 0 until  allLink.size){
                    // Each link builds its own segment. With text "see A and B ok" and links A, B,
                    // segment 0 is "see " + A and segment 1 is " and " + B + " ok".
                    annotatedBuilderString =
                        buildAnnotatedString {
                            // all strings before the first link will be appended
                            if(i == 0){
                                // append the beginning of the text before the first link
                                append(text.substringBefore(allLink[i].name))
                                // then annotate the first link while adding the annotation
                                pushStringAnnotation(
                                    tag = allLink[i].link,
                                    annotation = allLink[i].name
                                )
                                withStyle(style = SpanStyle(
                                    color = Color.Blue)
                                ) {
                                    append(allLink[i].name)
                                }
                                pop()
                            }else{
                                // for all links after the first one, add string after the previous link until the next link
                                append(text.substringAfter(allLink[i - 1].name).substringBefore(allLink[i].name))
                                // The tag is the URL for every link, which is all clickOnLink
                                // reads. The first link's annotation holds its name; later ones
                                // hold the URL.
                                pushStringAnnotation(
                                    tag = allLink[i].link,
                                    annotation = allLink[i].link
                                )
                                withStyle(style = SpanStyle(
                                    color = Color.Blue)
                                ) {
                                    append(allLink[i].name)
                                }
                                pop()
                            }
                            // add text after the last link
                            if(i == allLink.size - 1){
                                // Uses the last occurrence of the final link's name, so any text
                                // after it is kept once.
                                append(text.substringAfterLast(allLink[i].name))
                            }
                        }
                    // Segments are joined in list order, so links must be listed in the order they
                    // appear in text.
                    annotatedString += annotatedBuilderString
                }
                return annotatedString
            }
            return annotatedString
        }

    }

    // function provides on tap action for text composables
    fun clickOnLink(offset: Int,
                    text: String,
                    context: Context,
                    uriHandler: UriHandler,
                    content: AnnotatedString){

        val words = text.split(" ")
        for(word in words){
            // Only annotations spanning the tapped offset count, and only the first is used; its
            // tag holds the URL.
            var annotations = content.getStringAnnotations( offset, offset)
            if (annotations.isNotEmpty()) {
                // Tags starting with "mailto" go to the email helper; every other tag is opened
                // through uriHandler.
                if (annotations[0].tag.startsWith("mailto")) {
                    // Exceptions are caught and ignored, so tapping a link that cannot be opened
                    // does nothing.
                    try {
                        HelperClass.create().sendEmail(annotations[0].tag, context)
                    }catch (e: Exception){

                    }
                }else{
                    try{
                        uriHandler.openUri(annotations[0].tag)
                    }catch (e: Exception){

                    }

                }
            }
            // the annotation lookup depends only on the offset, so one pass is enough
            break
        }

    }


    fun getLinksFromHtml(pageContent: String?): ArrayList<LinkModel> {
        // collect the links of the page together with their titles
        val allLinks = ArrayList<LinkModel>()

        try {
            val doc = Jsoup.parse(pageContent)
            // Only anchors with an href and some text are kept; one that wraps only an image has
            // no name to find in the shown text.
            val links: Elements = doc.select("a[href]")
            for (link in links) {
                // extracting the text from Jsoup element wrapper
                val linkName = link.text()
                if (linkName.isEmpty()) continue
                // extracting the link from Jsoup element wrapper
                val linkURL: String = link.attr("href")
                // creating the link object
                allLinks.add(LinkModel(linkName, linkURL))
            }
        } catch (e: IOException) {

        }

        return allLinks

    }
}
