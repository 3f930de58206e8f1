/*
 * Stand-in for XPopup's PopupInfo (com.lxj:xpopup, not served): the popup's settings the callers
 * read; the stand-in's popups are always light.
 */
package com.lxj.xpopup.core;

public class PopupInfo {

    public boolean isDarkTheme;
}
