/*
 * Marks the application class for Hilt, enabling dependency injection app-wide.
 */
package com.torlerio.websafe

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class MyApplication : Hilt_MyApplication()
{

    override fun onCreate()
    {
        super.onCreate()
    }
}
