package com.drarovik.main.chaosw.annotation;

/**
 * Called once the agency's information has been fetched and stored.
 */
public interface onAgencyInfoSuccess {
    void onSuccess();
}
