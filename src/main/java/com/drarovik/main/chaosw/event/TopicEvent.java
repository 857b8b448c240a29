package com.drarovik.main.chaosw.event;

/**
 * Asks the question screen to move on to the next question.
 */
public class TopicEvent {
}
