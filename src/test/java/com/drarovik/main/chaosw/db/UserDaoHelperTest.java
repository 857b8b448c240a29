/*
 * Exercises UserDaoHelper's stored user and the DAO helpers whose queries depend on it. logIn
 * saves a LoginBean parsed from JSON with the given id. The tests check the login state, id, token
 * and exam flag, and that saving a different user changes what GradeDaoHelper and
 * ThreadInforDaoHelper return.
 */
package com.drarovik.main.chaosw.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarovik.main.chaosw.db.entity.Grade;
import com.drarovik.main.chaosw.db.entity.ThreadInfor;
import com.drarovik.main.chaosw.mvp.model.LoginBean;
import com.drarovik.main.chaosw.mvp.model.UserExamInfoBean;
import com.drarovik.main.chaosw.net.HttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The stored user decides the login state and the user id that every greenDAO query filters by.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDaoHelperTest {

    private static void logIn(String id) {
        // The bean is parsed by HttpClient.mGson with the given id and a fixed token "t".
        UserDaoHelper.savaUser(HttpClient.mGson.fromJson("{\"id\":\"" + id + "\",\"token\":\"t\"}", LoginBean.class));
    }

    @Test
    public void loginStateFollowsTheStoredUser() {
        // With no stored user, isLogin is false and the id is 0; after delUser, the token reads as
        // "".
        assertFalse(UserDaoHelper.isLogin());
        assertEquals(0L, (long) UserDaoHelper.getLongUserId());
        logIn("42");
        assertTrue(UserDaoHelper.isLogin());
        assertEquals(42L, (long) UserDaoHelper.getLongUserId());
        assertFalse(UserDaoHelper.hasExam());
        UserDaoHelper.savaExam("11", "一级建造师");
        assertTrue(UserDaoHelper.hasExam());
        UserDaoHelper.delUser();
        assertFalse(UserDaoHelper.isLogin());
        assertEquals("", UserDaoHelper.getUserToken());
    }

    @Test
    public void queriesSeeOnlyTheSignedInUsersRows() {
        logIn("1");
        // These rows are saved while user "1" is signed in.
        Grade grade = new Grade(null, 5L, 1L, "course", null);
        assertTrue(GradeDaoHelper.increaseGrade(grade));
        ThreadInforDaoHelper.increaseThread(new ThreadInfor(100L, 1L, 9L, "u", 99L, 0L, 0L));
        assertTrue(GradeDaoHelper.hasGrade(5L));
        assertEquals(1, ThreadInforDaoHelper.getThreads(9L, 0L).size());
        logIn("2");
        // After signing in as "2", the grade and the thread saved by user "1" are not found;
        // getThreads with 1 as its second argument still finds the thread.
        assertFalse(GradeDaoHelper.hasGrade(5L));
        assertTrue(GradeDaoHelper.queryGrade().isEmpty());
        assertTrue(ThreadInforDaoHelper.getThreads(9L, 0L).isEmpty());
        assertEquals(1, ThreadInforDaoHelper.getThreads(9L, 1L).size());
    }

    @Test
    public void twoExamsOfOneUserStayTwoEntries() {
        // Two beans that differ only in exam id are unequal, so the set keeps both.
        assertEquals(2, new HashSet<>(Arrays.asList(new UserExamInfoBean("42", "11", "一级建造师"),
                new UserExamInfoBean("42", "12", "二级建造师"))).size());
    }
}
