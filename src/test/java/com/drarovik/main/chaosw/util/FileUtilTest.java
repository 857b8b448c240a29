package com.drarovik.main.chaosw.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
    @Test
    public void urlSuffixKeepsTheDotAndIgnoresQueryAndFolders() {
        // Download file names are name + id + suffix, so the dot must come with it.
        assertEquals(".mp4", FileUtil.getUrlSuffix("http://cdn.example/v/lesson.1/a12.mp4?sign=x.y&t=1"));
        assertEquals(".m3u8", FileUtil.getUrlSuffix("https://cdn.example/play.m3u8#start"));
        assertEquals("", FileUtil.getUrlSuffix("http://cdn.example/v.dir/stream"));
        assertEquals("", FileUtil.getUrlSuffix(null));
    }
}
