package com.torlerio.websafe.presentation.landing

import androidx.lifecycle.ViewModel

import com.torlerio.websafe.R
import com.torlerio.websafe.data.preferences.PreferencesManager
import com.torlerio.websafe.presentation.home.ItemModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

/**
 * The home grid's cards and the top bar menu's entries, as resource ids.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    preferencesManager: PreferencesManager
) : ViewModel() {

    /**
     * The n-th card sets Home's option to n, so this order follows Home's when(option): 1 need help
     * ... 8 news.
     */
    val items: ArrayList<ItemModel> = arrayListOf(
        ItemModel(R.drawable.ic_need_help, R.string.i_need_help_urgently),
        ItemModel(R.drawable.ic_what_can_you_expect, R.string.what_can_you_expect_if_you_are_irregularly_in_the_county),
        ItemModel(R.drawable.ic_feel_scared, R.string.i_feel_scared_abused_and_exploited),
        ItemModel(R.drawable.ic_need_assistance, R.string.i_need_assistance),
        ItemModel(R.drawable.ic_need_lawyer, R.string.i_need_lawyer),
        ItemModel(R.drawable.ic_go_home, R.string.i_want_to_go_home),
        ItemModel(R.drawable.ic_apply_for_asylum, R.string.i_want_to_apply_for_asylum),
        ItemModel(R.drawable.ic_news, R.string.read_latest_news)
    )

    /**
     * TopBar opens the portal, the website and the donors for their ids, and help for any other.
     */
    val topBarItems: List<Int> = listOf(
        R.string.torlerio_portal,
        R.string.websafe_website,
        R.string.donors,
        R.string.help
    )
}
