/*
 * Renders one table row from a positional list of strings. Index 0 is a bold title, 4 a subtitle,
 * 1 HTML whose first link target is shown, 3 enables a globe icon that sets the shared showPopup
 * flag, and 2 holds content below a divider. That content is split on "<br>\n". A single piece
 * becomes one clickable block using WithoutEmailCallAction, while several pieces become separate
 * lines, each using CallListItemAction with its index. HelperClass parses HTML and composes the
 * popup, and HtmlHelperClass pulls links out of HTML. item must have at least five entries and
 * headerItems at least four.
 */
package com.torlerio.websafe.util

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torlerio.websafe.R

/**
 * item is read only by fixed position (0 to 4). showPopup is a state shared with helper.showPopup:
 * the globe icon only writes true into it, and helper.showPopup receives the same state object.
 */
internal class TableRowWithoutEmailContent(
    private val item: List<String>,
    private val helper: HelperClass,
    private val showPopup: MutableState<Boolean>,
    private val headerItems: List<String>,
    private val context: Context
) {


    /**
     * As an operator, invoke lets a built instance be composed by calling it directly, as in
     * TableRowWithoutEmailContent(item, helper, showPopup, headerItems, context)().
     */
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Header row
            Row(
                modifier = Modifier
                    .padding(10.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Left column with parsed HTML content
                Column {
                    // An empty string skips the Text entirely, so no blank line is left for a
                    // missing title, subtitle or link.
                    if(item[0] != "") Text(text = helper.parseHtml(item[0]), color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    if(item[4] != "") Text(text = helper.parseHtml(item[4]), color = Color.Black)
                    if(item[1] != "") {
                        // The first extracted link is taken, so item[1] must contain at least one
                        // link when it is non-empty.
                        Text(
                            text = HtmlHelperClass.create().getLinksFromHtml(item[1])[0].link,
                            color = Color.Black
                        )
                    }
                }

                // Right column with globe icon
                Column(
                    modifier = Modifier.fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.End
                ) {
                    // Both the icon and the popup composable exist only when item[3] is non-empty.
                    if (item[3] != "") {
                        Icon(
                            painter = painterResource(R.drawable.globe_solid),
                            contentDescription = "",
                            modifier = Modifier
                                .width(15.dp)
                                // popup triggered here
                                .clickable { showPopup.value = true }
                        )
                        // This is composed on every recomposition while item[3] is non-empty. The
                        // click above only flips the flag, and showing or hiding is left to
                        // helper.showPopup reading that state.
                        helper.showPopup(headerItem = headerItems[3], showPopup = showPopup)
                    }
                }
            }

            // Check if content is not empty to display horizontal line
            if (item[2] != "") {
                // Horizontal line divider 
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp), color = Color.LightGray
                )

                // The divider and this row appear only when item[2] is non-empty.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // "a<br>\nb" yields ["a", "b"] and text without the separator yields one
                    // element. A trailing separator, as in "a<br>\n", yields ["a", ""], which
                    // takes the several-lines branch with an empty last line.
                    val lines: List<String> = item[2].split("<br>\n")
                    // With one piece, the whole block, the icon and the text all run the same
                    // WithoutEmailCallAction built from the full item.
                    if (lines.size == 1) { // single line
                        // Clickable column with icon and the single line
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 5.dp, top = 0.dp, end = 5.dp, bottom = 9.dp)
                                .clickable(onClick = WithoutEmailCallAction(helper, item, context)),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The icon and the text handle their own taps, so the column's action gets
                            // only taps elsewhere in it.
                            IconButton(
                                // when the icon is clicked
                                onClick = WithoutEmailCallAction(helper, item, context),
                                content = {Icon(
                                    painter = painterResource(id = R.drawable.lock_solid),
                                    contentDescription = ""
                                )}
                            )
                            // If the content holds an anchor, the first link's name is shown
                            // instead of the parsed HTML, cut to one line with an ellipsis.
                            Text(
                                text = if(item[2].contains("<a href=")) HtmlHelperClass.create()
                                    .getLinksFromHtml(item[2])[0].name
                                else helper.parseHtml(item[2]),
                                modifier = Modifier.clickable(onClick = WithoutEmailCallAction(helper, item, context)),
                                color = Color.Black,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                    else { // several lines
                        // Icon followed by the lines
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 5.dp, top = 0.dp, end = 5.dp, bottom = 9.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // In the several-lines case the icon does nothing, so only the
                            // individual lines react to taps.
                            IconButton(
                                onClick = NoOpAction,
                                content = {
                                    Icon(
                                        painter = painterResource(id = R.drawable.lock_solid),
                                        contentDescription = ""
                                    )
                                }
                            )
                            // Display each line separately
                            for (i in lines.indices) {
                                // Each line gets its own CallListItemAction, built with the whole
                                // list and the index i of that line. A divider is drawn after
                                // every line but the last, so three lines get two dividers.
                                Text(text = if(lines[i].contains("<a href=")) HtmlHelperClass.create().getLinksFromHtml(
                                    lines[i]
                                )[0].name else helper.parseHtml(
                                    lines[i]
                                ), modifier = Modifier.clickable(onClick = CallListItemAction(helper, lines, i, context)),
                                    color = Color.Black, overflow = TextOverflow.Ellipsis, maxLines = 1)

                                // Check if not the last line to add a divider
                                if (i != lines.size - 1) Divider(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(2.dp)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
