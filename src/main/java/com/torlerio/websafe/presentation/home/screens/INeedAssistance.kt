/*
 * Shows the assistance screen for the country and language stored in preferences. A coroutine
 * reads the preferences, and a one-time effect waits for that read before choosing a branch. The
 * slugs "ks" and "bs", or an empty slug, load a web map in a WebView. Any other slug asks the view
 * model for content, whose items are drawn from its loading, error and items state. Each item's
 * heading HTML is cut into a title and an icon URL, and its table goes through AssistanceTable to
 * rows built by Factory.
 */
package com.torlerio.websafe.presentation.home.screens

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import com.google.gson.Gson
import com.torlerio.websafe.R
import com.torlerio.websafe.data.preferences.PreferencesManager
import com.torlerio.websafe.presentation.home.components.NavText
import com.torlerio.websafe.presentation.home.needAssistance.NeedAssistanceViewModel
import com.torlerio.websafe.util.Constants
import com.torlerio.websafe.util.HelperClass.Factory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject

@ExperimentalMaterialApi
@Composable
fun INeedAssistance(model: NeedAssistanceViewModel = hiltViewModel()) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // These are plain locals, not Compose state, so setting them never triggers recomposition;
    // their values reach the effect only because it joins the coroutine that sets them.
    var countrySlug = ""
    var lang = ""
    // Remembered flags that pick one of the two WebView branches; being state, setting either one
    // in the effect recomposes the screen.
    var isBIH = remember { mutableStateOf(false) }
    var isKosovo = remember { mutableStateOf(false) }

    val preferencesManager =
        PreferencesManager(context)
    // The returned Job is kept so the effect below can wait for the preferences read to finish.
    val preferencesRead = coroutineScope.launch {
        val preferences =
            preferencesManager.preferencesFlow.first()
        countrySlug = preferences.countrySlug
        lang = preferencesManager.getSlugLanguage(context)
    }

    LaunchedEffect(key1 = Unit) {
        // Without this join the slug and language could still be empty when checked, which would
        // send every user down the empty-slug branch.
        preferencesRead.join()
        // For a slug such as "de" the view model is asked for "i-need-assistance-de" in the stored
        // language.
        if(countrySlug != "bs" && countrySlug != "" && countrySlug != "ks"){
            model.getContent("i-need-assistance-${countrySlug}",lang)
        }else{
            // Only "ks" sets the Kosovo flag; "bs" and an empty slug both fall to the other flag.
            if(countrySlug != "" && countrySlug == "ks"){
                isKosovo.value = true
            }else{
                isBIH.value = true
            }
        }
    }
    // Reading the state's value here makes this composable recompose whenever the view model
    // changes loading, error or items.
    val state = model.state.value

    // Every child is laid out right-to-left when Constants.IS_RTL_DIRECTION is true.
    CompositionLocalProvider(
        LocalLayoutDirection provides if (Constants.IS_RTL_DIRECTION) LayoutDirection.Rtl else LayoutDirection.Ltr
    ) {
        NavText(R.string.i_need_assistance)
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            if(isBIH.value){
                // The stored language is passed as the lang query parameter, and the country code
                // is lowercased for the path.
                val url = "https://assistance-portal.example/${Constants.COUNTRY_CODE_BIH.lowercase()}/i-need-assistance-bs/map-a1?lang=$lang"
                // The factory runs only when the view is first created and there is no update
                // block, so a later change to the url does not reload the page.
                AndroidView(
                    factory = {
                        // Creates a WebView with specified url
                        WebView(context).apply {
                            settings.javaScriptEnabled = true // Enables JavaScript
                            // With a WebViewClient set, links open inside this WebView instead of
                            // handing off to an external browser.
                            webViewClient = WebViewClient()
                            loadUrl(url)
                        }
                    }
                )
            }else{
                if (isKosovo.value) {
                    val url = "https://assistance-portal.example/${Constants.CODE_KOSOVO}/i-need-assistance-${Constants.COUNTRY_CODE_KOSOVO.lowercase()}/map-a3?lang=$lang"
                    AndroidView(
                        factory = {
                            // Creates a WebView with specified url
                            WebView(context).apply {
                                settings.javaScriptEnabled = true // Enables JavaScript
                                webViewClient = WebViewClient()
                                loadUrl(url)
                            }
                        }
                    )
                } else {
                    // An error takes priority over loading; a blank error string counts as no
                    // error.
                    if(state.error.isNotBlank()){
                        Text(state.error)
                    }else{
                        if(state.isLoading){
                            CircularProgressIndicator(
                                modifier = Modifier.align(Alignment.Center)
                            )
                        }else{
                            Box(modifier = Modifier
                                .padding(10.dp)
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState())) {
                                if(state.error.isNotBlank()){
                                    Text(state.error)
                                }
                                if(state.isLoading){
                                    CircularProgressIndicator(
                                        modifier = Modifier.align(Alignment.Center)
                                    )
                                }else{
                                    Column (
                                        modifier = Modifier.fillMaxSize()
                                    ){
                                        // The non-null assertion throws if items is null once
                                        // loading has ended without an error.
                                        state.items!!.forEach {
                                            // For a heading such as <p><img src="/a/b.png"
                                            // width="40">Help the title is Help, the text after
                                            // the last '>'.
                                            val heading = it.assistanceHeading.substringAfterLast(">")
                                            // Tracing that heading: cutting before the last
                                            // "width" leaves <p><img src="/a/b.png" ; after the
                                            // last src="/ gives a/b.png" ; before the last quote
                                            // gives a/b.png, which is appended to the portal
                                            // address. If there is no src="/, the whole prefix is
                                            // kept.
                                            val img = "https://assistance-portal.example/"+it.assistanceHeading.substringBeforeLast("width").substringAfterLast("src=\"/").substringBeforeLast("\"")
                                            Column (
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .background(Color.White)
                                            ){
                                                // The icon row is skipped when the heading ends in
                                                // '>', as the cut then leaves an empty title.
                                                if(heading.length > 0){
                                                    Row (
                                                        modifier = Modifier.fillMaxWidth(),
                                                        verticalAlignment = Alignment.CenterVertically,
                                                    ){
                                                        Image(
                                                            modifier = Modifier.size(40.dp),
                                                            painter = rememberAsyncImagePainter(img),
                                                            contentDescription = null
                                                        )
                                                        Text(
                                                            text = heading,
                                                            color = Color.Black
                                                        )
                                                    }
                                                }
                                                if(it.assistanceDescription != ""){
                                                    Text(
                                                        text = it.assistanceDescription,
                                                        modifier = Modifier.fillMaxWidth(),
                                                        color = Color.Black
                                                    )
                                                    Spacer(modifier = Modifier.height(10.dp))
                                                }
                                                if (it.assistanceTable != null) {
                                                    // A boolean value means there is no table to show
                                                    var check = true
                                                    // The cast throws for any non-Boolean value, so
                                                    // check stays true and the table is drawn; only a
                                                    // Boolean value turns check off.
                                                    try {
                                                        it.assistanceTable as Boolean
                                                        check = false
                                                    } catch (_: Exception) {}
                                                    if(check){
                                                        AssistanceTable(it.assistanceTable,context)
                                                    }
                                                }
                                                Spacer(modifier = Modifier.height(15.dp))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Turns whatever object the table was parsed into back into JSON text, then into an org.json
 * JSONObject, the form the Factory helpers read. JSONObject throws if that text is not a JSON
 * object.
 */
@Composable
fun AssistanceTable(table: Any, context: Context){
    val jsonString = Gson().toJson(table)
    val json = JSONObject(jsonString)
    // A new Factory instance is created for each call here and for each row drawn below.
    val listBody = Factory.create().getBodyItems(json)   // BODY
    val listHead = Factory.create().getHeaderItems(json)
    // A row is drawn only if at least one of its cells is non-empty: a row with cells "" and "" is
    // skipped, while one with "" and "x" is drawn.
    for (m in 0 until listBody.size) {
        var hasText = false
        for (n in 0 until listBody[m].size) {
            if (listBody[m][n].isNotEmpty()) {
                hasText = true
                break
            }
        }
        if(hasText){
            // Every row gets the same header list and fieldOfWork = true.
            Factory.create().TableRow(listBody[m],context,fieldOfWork = true, listHead)
        }
    }
}
