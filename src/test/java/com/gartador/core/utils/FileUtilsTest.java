/*
 * Checks that paths join with exactly one separator between parts, and that file names and
 * extensions are taken from addresses without their query or fragment.
 */
package com.gartador.core.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Path joining and the names taken from download addresses. */
public class FileUtilsTest {

    @Test
    public void joinPathsPutsOneSeparatorBetweenParts() {
        // "/a" + "b" + "/c" gives one slash at each seam. In the second case the trailing slashes
        // on the parts do not double, while the "//" after the scheme stays.
        assertEquals("/a/b/c", FileUtils.joinPaths("/a", "b", "/c"));
        assertEquals("http://host/resources/images/app/x.png",
                FileUtils.joinPaths("http://host/", "resources/images/app/", "x.png"));
    }

    @Test
    public void fileNameAndExtensionDropQueryAndFragment() {
        // The text after '#' and after '?' is cut before the last path segment is taken.
        assertEquals("img.png", FileUtils.getFileNameFromUrl("http://h.test/d/img.png#top"));
        assertEquals("app.apk", FileUtils.getFileNameFromUrl("http://h.test/app.apk?v=2"));
        assertEquals("jpg", FileUtils.getFileExtension("photo.jpg?x=1"));
        // A name with no dot gives an empty extension, not the whole name.
        assertEquals("", FileUtils.getFileExtension("README"));
    }
}
