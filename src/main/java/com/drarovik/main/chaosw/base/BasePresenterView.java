package com.drarovik.main.chaosw.base;

/**
 * A presenter's first request.
 */
public interface BasePresenterView {
    void request();
}
