/*
 * Declares a log tag string visible only within this file.
 */
package com.kh.common.base

private const val TAG = "BaseFragment"
