package com.torlerio.websafe;

/**
 * Marker class for the component dependencies of the application's Hilt component tree.
 */
class MyApplication_ComponentTreeDeps {
}
