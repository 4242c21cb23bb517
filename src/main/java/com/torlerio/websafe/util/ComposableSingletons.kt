package com.torlerio.websafe.util

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.torlerio.websafe.R

/**
 * Because these lambdas sit in an object, each is created once and the same instance is reused on
 * every recomposition.
 */
object ComposableSingletons {
    object HelperClassKt {
        /**
         * Only the width is fixed at 20 dp, so the height depends on the drawable's proportions.
         */
        internal val lambda_1: @Composable (() -> Unit) = {
            Image(
                painter = painterResource(id = R.drawable.phone_call),
                contentDescription = "",
                modifier = Modifier
                    .width(20.dp)
            )
        }

        internal val lambda_2: @Composable (() -> Unit) = {
            Image(
                painter = painterResource(id = R.drawable.phone_call),
                contentDescription = "",
                modifier = Modifier
                    .width(20.dp)
            )
        }

        internal val lambda_3: @Composable (() -> Unit) = {
            Image(
                painter = painterResource(id = R.drawable.phone_call),
                contentDescription = "",
                modifier = Modifier
                    .width(20.dp)
            )
        }

        internal val lambda_4: @Composable (() -> Unit) = {
            Image(
                painter = painterResource(id = R.drawable.phone_call),
                contentDescription = "",
                modifier = Modifier
                    .width(20.dp)
            )
        }
    }
}
