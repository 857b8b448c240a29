package com.drarovik.main.chaosw.event;

/**
 * Asks the question screen to jump to the question at index.
 */
public class IndexEvent {
    private int index;

    public IndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
