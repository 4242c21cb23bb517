package com.torlerio.websafe.util

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.torlerio.websafe.R

/**
 * Because the icon sits in an object, it is created once and the same instance is reused on every
 * recomposition.
 */
object ComposableSingletons {
    object HelperClassKt {
        /**
         * Only the width is fixed at 20 dp, so the height depends on the drawable's proportions.
         */
        internal val phoneIcon: @Composable (() -> Unit) = {
            Image(
                painter = painterResource(id = R.drawable.phone_call),
                contentDescription = "",
                modifier = Modifier
                    .width(20.dp)
            )
        }
    }
}
