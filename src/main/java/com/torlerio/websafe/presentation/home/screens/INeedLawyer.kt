/*
 * Shows the lawyer-help page. It reads the saved country slug and language, asks the view model
 * for content for that country, and then shows an error, a loading spinner, or the page text with
 * an optional table. The coroutine that reads preferences is joined inside the effect, so the
 * request is only built after both values are set. A table value that is not a Boolean is passed
 * through Gson into a JSONObject, and each body row is drawn with the shared header items.
 */
package com.torlerio.websafe.presentation.home.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.gson.Gson
import com.torlerio.websafe.R
import com.torlerio.websafe.data.preferences.PreferencesManager
import com.torlerio.websafe.presentation.home.components.NavText
import com.torlerio.websafe.presentation.home.needLawyer.NeedLawyerState
import com.torlerio.websafe.presentation.home.needLawyer.NeedLawyerViewModel
import com.torlerio.websafe.util.Constants
import com.torlerio.websafe.util.HelperClass
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject

@ExperimentalMaterialApi
@Composable
fun INeedLawyer(viewModel: NeedLawyerViewModel = hiltViewModel()) {
    // These are plain locals filled by the coroutine below, not Compose state; they are read only
    // after that coroutine has been joined.
    var countrySlug = ""
    var lang = ""
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val preferencesManager = PreferencesManager(context)
    val isBIH = mutableStateOf(false)

    // This starts during composition, and the returned Job lets the effect below wait until both
    // values are loaded.
    val preferencesRead = scope.launch {
        countrySlug = preferencesManager.preferencesFlow.first().countrySlug
        lang = preferencesManager.getSlugLanguage(context = context)
    }

    val state = viewModel.state.value

    // The Unit key makes this run once when the composable enters composition. For example,
    // countrySlug "hr" requests "i-need-a-lawyer-hr" in the saved language, while "bs" or an empty
    // slug sends no request.
    LaunchedEffect(Unit) {
        preferencesRead.join()
        if (countrySlug != "bs" && countrySlug != "")
            viewModel.getContent(
                "i-need-a-lawyer-$countrySlug",
                lang
            )
        else
            isBIH.value = true
    }

    // The layout direction for the whole page comes from Constants.IS_RTL_DIRECTION.
    CompositionLocalProvider(
        LocalLayoutDirection provides if (Constants.IS_RTL_DIRECTION) {
            LayoutDirection.Rtl
        } else {
            LayoutDirection.Ltr
        }
    ) {

        NavText(text = R.string.i_need_lawyer)
        Box(modifier = Modifier.fillMaxSize()) {
            // An error takes priority over loading: a non-blank error shows only its text, even
            // while isLoading is true.
            if (state.error.isNotBlank()) {
                Text(text = state.error)
            } else if (state.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center)
                )
            } else {
                Box(
                    modifier = Modifier
                        .padding(10.dp)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = state.pageContent!!,
                            modifier = Modifier.fillMaxWidth()
                            , color = Color.Black
                        )
                        if (state.table != null) {
                            // A boolean table value means there is no table to show
                            var isTableObject = true

                            // The cast throws ClassCastException for any non-Boolean value; the
                            // catch swallows it and leaves isTableObject true. A Boolean passes
                            // the cast and clears the flag.
                            try {
                                state.table as Boolean
                                isTableObject = false
                            } catch (ex: Exception) {
                            }
                            if (isTableObject)
                                LawyerTable(table = state.table, context = context)
                        }
                    }

                }
            }
        }
    }

}

@Composable
fun LawyerTable(table: Any, context: Context) {
    // The untyped table is serialized with Gson and then re-parsed so HelperClass can read it as a
    // JSONObject. The JSONObject constructor throws if the JSON is not an object, such as an
    // array.
    val gson = Gson()
    val json = gson.toJson(table)
    val jsonObject = JSONObject(json)
    val listBodyItems = HelperClass.Factory.create().getBodyItems(jsonObject)
    val listHeaderItems = HelperClass.Factory.create().getHeaderItems(jsonObject)

    // One TableRow is drawn per body item, and every row receives the same header list. An empty
    // body list draws nothing.
    for (item in listBodyItems) {
        HelperClass.Factory.create().TableRow(item, context, true, listHeaderItems )
    }
}
