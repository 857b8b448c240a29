/*
 * Empty class with no members.
 */
package com.drarovik.main.chaosw.player;

public class JZExoPlayer {}
