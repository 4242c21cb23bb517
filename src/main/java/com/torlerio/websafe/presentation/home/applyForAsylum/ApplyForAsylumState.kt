/*
 * Holds one snapshot of the asylum page screen: loading flag, error text, two page texts, a
 * headline, two untyped tables and two link lists.
 */
package com.torlerio.websafe.presentation.home.applyForAsylum

import com.torlerio.websafe.presentation.home.feelScared.LinkModel
import java.util.ArrayList

data class ApplyForAsylumState(

    val isLoading:Boolean=true,
    val error:String="",
    var pageContent:String? ="",
    val pageContent2:String? ="",
    val national_institutions_headline:String? ="",
    val table1:Any?=null,
    val table2:Any?=null,
    var links:ArrayList<LinkModel> = ArrayList(),
    var links2:ArrayList<LinkModel> = ArrayList()






    )
