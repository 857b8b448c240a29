/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.drarovik.main.chaosw.mvp.model;

public class HttpData {
}
