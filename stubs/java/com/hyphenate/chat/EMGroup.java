/*
 * Stand-in for the Hyphenate chat SDK's EMGroup: a chat group (the app only names the type).
 */
package com.hyphenate.chat;

public class EMGroup {
}
