/*
 * Renders one table entry, held as a list of strings, as a Compose layout. The top row shows a
 * bold title, an optional second line and a clickable link text, plus a globe icon that sets a
 * popup flag. Under a divider there is an optional column bound to the email actions and an
 * optional column bound to the call actions. The class is itself a `@Composable () -> Unit`, so an
 * instance can be passed straight into any composable content slot. Every shown string goes
 * through helper.parseHtml or a link name first, and the showPopup state passed in is shared with
 * helper.showPopup.
 */
package com.torlerio.websafe.util

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torlerio.websafe.R

/**
 * Positions in item are fixed: 0 is the title, 1 the link text, 2 feeds the email actions, 3 the
 * call entries, 4 only turns the globe on, and 5 is read only when fieldOfWork is true. An empty
 * string hides its part. item needs at least five entries (six when fieldOfWork is true) and
 * headerItems at least five, or indexing throws.
 */
internal class TableRowLambda(
    private val item: List<String>,
    private val helper: HelperClass,
    private val fieldOfWork: Boolean,
    private val showPopup: MutableState<Boolean>,
    private val headerItems: List<String>,
    private val context: Context
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(Modifier.fillMaxWidth()) {
            // Max intrinsic height gives the row a bounded height, so the globe column's
            // fillMaxHeight can centre the icon against the full height of the text column.
            Row(
                Modifier
                    .padding(10.dp)
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // weight leaves the globe column beside it its width.
                Column(Modifier.weight(1f)) {
                    if (item[0] != "") {
                        Text(
                            helper.parseHtml(item[0]),
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    // Nesting the checks means item[5] is never read when fieldOfWork is false, so
                    // a five-entry item is enough in that case.
                    if (fieldOfWork) {
                        if (item[5] != "") {
                            Text(helper.parseHtml(item[5]), color = Color.Black)
                        }
                    }
                    // The handler is read here, during composition, because CompositionLocal
                    // values can't be read inside a click callback; it is then handed to
                    // OpenLinkAction with the whole item.
                    val uriHandler = LocalUriHandler.current
                    if (item[1] != "") {
                        Text(
                            helper.parseHtml(item[1]),
                            Modifier.clickable(
                                onClick = OpenLinkAction(
                                    uriHandler,
                                    item
                                )
                            ),
                            color = Color.Black
                        )
                    }
                }
                // item[4] is only checked for emptiness; its text is never shown, and the popup
                // takes headerItems[4] instead.
                if (item[4] != "") {
                    Column(
                        Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.End
                    ) {
                        // remember keyed on showPopup keeps one ShowPopupAction across
                        // recompositions and builds a new one only if a different state object is
                        // passed in. The other actions here are rebuilt on each recomposition.
                        Icon(
                            painter = painterResource(id = R.drawable.globe_solid),
                            "",
                            Modifier
                                .width(15.dp)
                                .clickable(onClick = remember(showPopup) { ShowPopupAction(showPopup) })
                        )
                        // helper.showPopup is called on every recomposition of this column and
                        // gets the same state object the icon's action sets, so the two stay
                        // linked through that shared flag.
                        helper.showPopup(headerItems[4], showPopup)
                    }
                }
            }
            // The divider and bottom row appear when at least one of item[2] or item[3] is
            // non-empty. With both empty, the entry ends after the top row.
            if (!(item[2] == "" && item[3] == "")) {
                Divider(
                    color = Color.LightGray,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                )
                Row(
                    Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Both bottom columns use weight(1f), so they split the row evenly when both
                    // are present, and one alone takes the full width.
                    if (item[2] != "") {
                        Column(
                            Modifier
                                .fillMaxWidth()
                                .padding(start = 5.dp, end = 5.dp, top = 0.dp, bottom = 9.dp)
                                .clickable(onClick = EmailItemAction(helper, item, context))
                                .weight(1f),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The icon button gets NoOpAction as its handler, while the
                            // surrounding column is bound to EmailItemAction.
                            IconButton(
                                onClick = NoOpAction,
                                content = { TableRowEmailIcon(helper, item, context) }
                            )
                            // The text uses FactoryEmailAction, a different handler from the
                            // column's EmailItemAction.
                            Text(
                                helper.parseHtml(item[2]),
                                Modifier.clickable(onClick = FactoryEmailAction(item, context)),
                                color = Color.Black,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                    if (item[3] != "") {
                        // Min intrinsic height gives the vertical divider below a finite height to
                        // fill, matching the height of the column beside it.
                        Row(
                            Modifier
                                .fillMaxHeight()
                                .height(IntrinsicSize.Min)
                                .weight(1f),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Divider(
                                color = Color.LightGray,
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .width(1.dp)
                            )
                            Column(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(start = 5.dp, end = 5.dp, top = 0.dp, bottom = 9.dp)
                                    .clickable(onClick = CallItemAction(helper, item, context)),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // several entries in this column are separated by line breaks
                                val list = item[3].split("<br>\n")
                                // The split happens only on the exact sequence "<br>" plus
                                // newline. For example, "a<br>\nb" gives ["a","b"] and takes the
                                // list branch, but "a<br>b" stays one entry and lands here.
                                if (list.size == 1) {
                                    IconButton(onClick = CallItemAction(helper, item, context), content = ComposableSingletons.HelperClassKt.phoneIcon)
                                    // Text containing an anchor shows the name of its first parsed
                                    // link; otherwise the trimmed text is shown through parseHtml.
                                    val link = if (item[3].trim().contains("<a href=")) {
                                        // Index 0 assumes getLinksFromHtml returns at least one
                                        // link for any string that contains "<a href=".
                                        HtmlHelperClass.Factory.create().getLinksFromHtml(item[3].trim())[0].name
                                    } else {
                                        helper.parseHtml(item[3].trim())
                                    }
                                    Text(
                                        link,
                                        Modifier.clickable(
                                            onClick = CallItemAction(
                                                helper,
                                                item,
                                                context
                                            )
                                        ),
                                        color = Color.Black,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1
                                    )
                                } else {
                                    // With several entries the icon gets NoOpAction; each entry
                                    // below carries its own handler.
                                    IconButton(onClick = NoOpAction, content = ComposableSingletons.HelperClassKt.phoneIcon)
                                    // Each entry gets CallListItemAction with the whole list and
                                    // its index i, while the column's own click still uses
                                    // CallItemAction with the full item.
                                    for (i in list.indices) {
                                        val link = if (list[i].trim().contains("<a href=")) {
                                            HtmlHelperClass.Factory.create().getLinksFromHtml(list[i].trim())[0].name
                                        } else {
                                            helper.parseHtml(list[i].trim())
                                        }
                                        Text(
                                            link,
                                            Modifier
                                                .padding(vertical = 3.dp)
                                                .clickable(
                                                    onClick = CallListItemAction(
                                                        helper,
                                                        list,
                                                        i,
                                                        context
                                                    )
                                                ),
                                            color = Color.Black,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1
                                        )
                                        // A divider is drawn between entries but not after the
                                        // last one. Three entries give two dividers.
                                        if (i != list.lastIndex) {
                                            Divider(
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
        }
    }
}
