/*
 * Stand-in for the Hyphenate chat SDK's EMOptions: the settings handed to EMClient.init (the app
 * sets none).
 */
package com.hyphenate.chat;

public class EMOptions {
}
