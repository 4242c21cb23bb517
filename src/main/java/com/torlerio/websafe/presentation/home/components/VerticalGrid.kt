/*
 * Lays out eight home-menu cards as a scrolling two-column grid over a background image, and
 * reports a tapped card through a shared state. VerticalGrid builds four rows by passing each pair
 * of items to getTwoItems with an even starting index. getTwoItems places the pair side by side,
 * and ColumnItem draws one clickable card. The MutableState passed in is the only channel back to
 * the caller: a tap writes the card's one-based position into it, so items 0 to 7 yield the values
 * 1 to 8.
 */
package com.torlerio.websafe.presentation.home.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torlerio.websafe.presentation.components.BackgroundImage
import com.torlerio.websafe.presentation.home.ItemModel
import java.util.ArrayList

/**
 * Reads items 0 to 7 by index, so the list must hold at least eight entries or composition throws
 * IndexOutOfBoundsException. Entries past the eighth are never shown.
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun VerticalGrid(
    items: ArrayList<ItemModel>,
    option: MutableState<Int>
) {

    Scaffold {

        BackgroundImage()
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The vertical scroll keeps every row reachable when the four rows are taller than the
            // screen.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The second argument is the zero-based index of the left item, and the right item
                // uses that index plus one. For example, 4 covers items 4 and 5, and tapping them
                // stores 5 and 6.
                getTwoItems(option, 0, items[0], items[1], false)
                getTwoItems(option, 2, items[2], items[3], false)
                getTwoItems(option, 4, items[4], items[5], false)
                getTwoItems(option, 6, items[6], items[7], false)

            }
        }
    }
}

/**
 * Both columns take weight 1f, so the two cards split the row width evenly. The IntrinsicSize.Min
 * height, together with the cards' fillMaxSize, makes both cards share one height.
 */
@ExperimentalMaterialApi
@Composable
fun getTwoItems(
    option: MutableState<Int>,
    opt: Int,
    firstItem: ItemModel,
    secondItem: ItemModel,
    isLastRow: Boolean
) {
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = if (isLastRow) 50.dp else 0.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = 10.dp,
                    top = 1.dp,
                    end = 5.dp,
                    bottom = 5.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ColumnItem(
                option,
                opt,
                text = firstItem.name,
                icon = firstItem.icon,
            )
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = 5.dp,
                    top = 1.dp,
                    end = 10.dp,
                    bottom = 5.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ColumnItem(
                option,
                opt + 1,
                text = secondItem.name,
                icon = secondItem.icon
            )
        }
    }
}

@ExperimentalMaterialApi
@Composable
fun ColumnItem(option: MutableState<Int>, opt: Int, text: Int, icon: Int) {
    Card(
        onClick = {
            option.value = opt + 1
        },
        modifier = Modifier
            .fillMaxSize(),
        elevation = 10.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .height(60.dp),
                contentScale = ContentScale.Inside
            )
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = text),
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Black,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
