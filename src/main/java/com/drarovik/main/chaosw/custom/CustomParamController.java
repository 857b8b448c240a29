/*
 * Builds the form maps sent with each public request. Every map starts as a new empty HashMap from
 * getCommonMap, so callers may add to it freely. Maps for paged lists also carry the chosen exam
 * id from UserDaoHelper and the page number.
 */
package com.drarovik.main.chaosw.custom;

import com.drarovik.main.chaosw.db.UserDaoHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The request maps of the public endpoints. agency_id, token and sign are added later by
 * EncryptionInterceptor; no value here is ever null (Retrofit's FieldMap refuses null).
 */
public class CustomParamController {

    public static Map<String, Object> getCommonMap() {
        // A new map on each call, so nothing is shared between requests.
        return new HashMap<>();
    }

    public static Map<String, Object> addCommonMap(Map<String, Object> map) {
        // Adds to the caller's map and returns that same map; getCommonMap gives an empty map, so
        // no keys are added.
        map.putAll(getCommonMap());
        return map;
    }

    public static Map<String, Object> getCheckVersionMap() {
        Map<String, Object> map = getCommonMap();
        map.put("platform", "android");
        return map;
    }

    public static Map<String, Object> getExamMap() {
        return getCommonMap();
    }

    public static Map<String, Object> getFeedBackMap(String phone, String content) {
        Map<String, Object> map = getCommonMap();
        map.put("mobile", phone);
        map.put("content", content);
        return map;
    }

    public static Map<String, Object> getHomeCourseMap(String subject_id, int page) {
        Map<String, Object> map = getExamPageMap(page);
        // A null subject id becomes an empty string. For example, (null, 2) gives exam_id, page 2
        // and subject_id "".
        map.put("subject_id", subject_id == null ? "" : subject_id);
        return map;
    }

    public static Map<String, Object> getHomeQuestionMap(int page) {
        return getExamPageMap(page);
    }

    public static Map<String, Object> getMoreHotMealsMap(int page) {
        return getExamPageMap(page);
    }

    public static Map<String, Object> getRegistMap(Map<String, Object> map) {
        return addCommonMap(map);
    }

    /**
     * Shared by the course, question and meal lists. exam_id is read from UserDaoHelper on each
     * call, so a new exam choice shows from the next page request.
     */
    private static Map<String, Object> getExamPageMap(int page) {
        Map<String, Object> map = getCommonMap();
        map.put("exam_id", UserDaoHelper.getExamId());
        map.put("page", page);
        return map;
    }
}
