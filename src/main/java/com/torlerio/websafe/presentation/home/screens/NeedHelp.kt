/*
 * Shows the urgent-help screen. It reads the stored country slug and language, asks the view model
 * for the content keyed by that country, then shows a spinner while loading, any error text, call
 * cards for each item's non-empty phone numbers and an optional table. NeedHelp drives this flow,
 * and NeedHelpTable turns the table value into JSON and draws one row per body item through
 * HelperClass. Layout direction follows Constants.IS_RTL_DIRECTION.
 */
package com.torlerio.websafe.presentation.home.screens

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.gson.Gson
import com.torlerio.websafe.R
import com.torlerio.websafe.data.preferences.PreferencesManager
import com.torlerio.websafe.presentation.home.components.CallNumberCard
import com.torlerio.websafe.presentation.home.components.MainCard
import com.torlerio.websafe.presentation.home.components.NavText
import com.torlerio.websafe.presentation.home.needHelp.NeedHelpViewModel
import com.torlerio.websafe.util.Constants
import com.torlerio.websafe.util.HelperClass
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject

@ExperimentalMaterialApi
@Composable
fun NeedHelp(
    model: NeedHelpViewModel = hiltViewModel()
) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val manager = PreferencesManager(context)
    // These are plain locals filled by the coroutine below. They are read only after that job is
    // joined, so the request sees the stored values rather than the empty defaults.
    var countrySlug=""
    var lang=""
    val state = model.state.value

    // The returned Job lets the effect below wait until both preferences have been read.
    val preferencesRead = coroutineScope.launch {
        countrySlug = manager.preferencesFlow.first().countrySlug
        lang = manager.getSlugLanguage(context)
    }

    // Keyed on Unit, this runs once while the screen stays in composition. Joining first orders
    // the reads before the request, so a slug of "uk" builds the content key "i-need-help-uk".
    LaunchedEffect(Unit) {
        preferencesRead.join()
        model.getContent("i-need-help-${countrySlug}",lang)
    }


    CompositionLocalProvider(
        LocalLayoutDirection provides if (Constants.IS_RTL_DIRECTION) LayoutDirection.Rtl else LayoutDirection.Ltr,
    ) {
        NavText(R.string.i_need_help_urgently)
        MainCard(text = R.string.if_you_need_an_urgent_help_make_a_call)

        Box(modifier = Modifier
            .padding(10.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
        ) {

            if (state.error.isNotBlank()) {
                Text(
                    text = state.error,
                )
            }

            if (state.isLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            } else {
                Column(Modifier.fillMaxSize()) {
                    for (st in state.items) {
                        // An empty phone number marks an absent button, so each item yields zero
                        // to three call cards.
                        if (st.button1.phoneNum != "") {
                            CallNumberCard(item = st.button1)
                        }
                        if (st.button2.phoneNum != "") {
                            CallNumberCard(item = st.button2)
                        }
                        if (st.button3.phoneNum != "") {
                            CallNumberCard(item = st.button3)
                        }
                    }
                    if(state.table != null) {
                        // A Boolean table value means there is no table to show
                        var isTable = true
                        // The cast throws when the table is not a Boolean, which leaves isTable
                        // true. A Boolean value of either true or false hides the table.
                        try{
                            state.table as Boolean
                            isTable = false
                        }catch (e: Exception){

                        }
                        if (isTable) {
                            NeedHelpTable(state.table,context)
                        }
                    }

                }

            }
        }
    }

}
@Composable
fun NeedHelpTable(table: Any, context: Context){
    val gson = Gson()
    // Gson writes the table object back into a JSON string so that JSONObject can parse it. A
    // value that does not serialize to a JSON object makes the JSONObject constructor throw.
    val jsonOutput: String = gson.toJson(table)

    val json=JSONObject(jsonOutput)

    var bodyItems =  HelperClass.create().getBodyItems(json)
    var headerItems =  HelperClass.create().getHeaderItems(json)

    // Each body item becomes one row, and every row is given the same header items.
    for(list in bodyItems){
        HelperClass.create().TableRow(item = list,context,false,headerItems)
    }
}
