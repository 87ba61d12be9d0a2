/*
 * Checks the app's rules in plain Java, without a device. It covers how a question deals its four
 * answers in varying order while tracking where the right one lands, and how getExplaination gives
 * an empty string for unusable input. It also covers how Utilities formats play time and progress,
 * that DecompressZip unpacks nested entries and throws on a non-zip, and how LoadDataFromFile
 * reads a test list and a question file or returns null. Tests that write files write them into a
 * TemporaryFolder. The question test instead reads a fixture under stubs/content by a relative
 * path, so it needs the project root as working directory.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.config.Utilities;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.data.LoadDataFromFile;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.download.DecompressZip;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.item.ItemCauHoi;
import english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.item.ItemList;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules that the screens rest on, in plain Java.
 */
public class RulesTest {
    /**
     * JUnit makes a fresh folder before each test and deletes it afterwards, so files written by
     * one test never reach another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void shuffleKeepsEveryAnswerOnceAndTracksTheCorrectOne() {
        // Records the slot the right answer landed in on each run; after 200 runs all four slots
        // must have been hit, which a shuffle that never moves it would fail, while a fair shuffle
        // misses a slot with a chance of about 4·(3/4)^200, far below one in 10^24.
        Set<Integer> slots = new HashSet<Integer>();
        for (int run = 0; run < 200; run++) {
            ItemCauHoi q = new ItemCauHoi("1", "1", "khong", "q", "khong", "khong",
                    "right", "w2", "w3", "w4", "", "", "", "");
            List<String> dealt = Arrays.asList(q.getDapAnRanrom1(), q.getDapAnRanrom2(),
                    q.getDapAnRanrom3(), q.getDapAnRanrom4());
            // Comparing as sets shows that no answer is lost or invented; since four slots hold
            // four distinct answers, it also shows that none is dealt twice.
            assertEquals(new HashSet<String>(Arrays.asList("right", "w2", "w3", "w4")), new HashSet<String>(dealt));
            // getViTriDapAnDung counts from 1: a value of 3 points at getDapAnRanrom3, which is
            // index 2 of this list.
            assertEquals("right", dealt.get(q.getViTriDapAnDung() - 1));
            slots.add(q.getViTriDapAnDung());
        }
        assertEquals(4, slots.size());
    }

    @Test
    public void badCipherTextGivesNoExplanation() {
        ItemCauHoi q = new ItemCauHoi("1", "1", "", "", "", "", "a", "b", "c", "d", "", "", "", "");
        assertEquals("", q.getExplaination());
        q.setGiaithich("not hex");
        assertEquals("", q.getExplaination());
        // Even a well-formed 32-digit hex value must still come back as an empty explanation, with
        // no exception.
        q.setGiaithich("00112233445566778899aabbccddeeff");
        assertEquals("", q.getExplaination());
    }

    @Test
    public void audioTimeAndProgressAtTheirEdges() {
        Utilities utils = new Utilities();
        // Seconds are cut off, not rounded, so 999 ms is still 0:00 and 59999 ms is 0:59.
        assertEquals("0:00", utils.milliSecondsToTimer(999));
        assertEquals("0:59", utils.milliSecondsToTimer(59999));
        // Seconds are padded to two digits and minutes are not, so 65000 ms reads 1:05.
        assertEquals("1:05", utils.milliSecondsToTimer(65000));
        assertEquals("59:59", utils.milliSecondsToTimer(3599999));
        // The hour field appears only from 3600000 ms on, and below that the minutes run up to 59;
        // 3723000 ms is 1 h, 2 min and 3 s, giving 1:02:03.
        assertEquals("1:00:00", utils.milliSecondsToTimer(3600000));
        assertEquals("1:02:03", utils.milliSecondsToTimer(3723000));
        assertEquals(0, utils.getProgressPercentage(0, 1000));
        // The percentage is truncated: 333 of 1000 is 33.3 and is reported as 33.
        assertEquals(33, utils.getProgressPercentage(333, 1000));
        assertEquals(100, utils.getProgressPercentage(1000, 1000));
        // A zero total gives 0 instead of failing on a division by zero.
        assertEquals(0, utils.getProgressPercentage(500, 0));
    }

    @Test
    public void unzipMakesNestedFoldersAndRefusesANonZip() throws Exception {
        File zip = tmp.newFile("data.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        // There is a folder entry for lesson/ but none for lesson/test1/, so unzip has to create
        // missing parent folders itself.
        out.putNextEntry(new ZipEntry("lesson/"));
        out.putNextEntry(new ZipEntry("lesson/list.xml"));
        out.write("list".getBytes());
        out.putNextEntry(new ZipEntry("lesson/test1/data.xml"));
        out.write("data".getBytes());
        out.close();
        File dest = tmp.newFolder("dl");
        new DecompressZip(zip.getPath(), dest.getPath() + File.separator).unzip();
        assertEquals("list", new String(Files.readAllBytes(new File(dest, "lesson/list.xml").toPath())));
        assertEquals("data", new String(Files.readAllBytes(new File(dest, "lesson/test1/data.xml").toPath())));

        File page = tmp.newFile("page.zip");
        // An HTML error page saved under a .zip name; unzip must throw a RuntimeException for it
        // rather than finish quietly.
        Files.write(page.toPath(), "<html>404</html>".getBytes());
        try {
            new DecompressZip(page.getPath(), dest.getPath()).unzip();
            fail("a page that is not a zip must fail the download");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void testListIsReadOrNull() throws Exception {
        File dir = tmp.newFolder("tenses");
        Files.write(new File(dir, "list.xml").toPath(), ("<list><item><title>T1</title><folder>test1</folder>"
                + "<time>10</time></item><item><title>T2</title><folder>test2</folder><time>5</time></item></list>").getBytes());
        // The first argument is null, so reading the list must not depend on it.
        List<ItemList> list = LoadDataFromFile.getDataList(null, dir.getPath() + File.separator);
        assertEquals(2, list.size());
        assertEquals("T2", list.get(1).getTitle());
        assertEquals("test2", list.get(1).getFolder());
        // Every field comes back as a string, time included, and items keep their order in the
        // document.
        assertEquals("5", list.get(1).getTime());

        // Truncated XML and a missing folder both give null rather than an empty list or an
        // exception, so callers have to check for null.
        Files.write(new File(dir, "list.xml").toPath(), "<list><item><title>T1</title>".getBytes());
        assertNull(LoadDataFromFile.getDataList(null, dir.getPath() + File.separator));
        assertNull(LoadDataFromFile.getDataList(null, tmp.getRoot().getPath() + "/missing/"));
    }

    @Test
    public void questionsAreReadInFileOrderWithOptionalFields() {
        List<ItemCauHoi> list = LoadDataFromFile.getDataCauHoi(null,
                "stubs/content/downloads.example/lessons/tenses/test1/");
        assertEquals(4, list.size());
        assertEquals("1", list.get(0).getId());
        assertEquals("12", list.get(0).getGrammarId());
        assertEquals("Present simple", list.get(0).getGrammarTitle());
        assertEquals("sound.wav", list.get(0).getAmThanh());
        // The fourth entry has id 2, which shows the list keeps the file's order and is not sorted
        // by id.
        assertEquals("2", list.get(3).getId());
        assertEquals("She is ___ honest woman.", list.get(3).getCauHoi());
        assertEquals("Choose the right article for each gap.", list.get(3).getCauHoiChung());
        // Optional elements that a question lacks read as null, not as empty strings.
        assertNull(list.get(3).getGiaithich());
        assertNull(list.get(3).getGrammarId());
        // Only the start of the explanation is compared.
        assertTrue(list.get(1).getExplaination().startsWith("Use an before a vowel sound"));
        // A folder without a question file gives null, as getDataList does.
        assertNull(LoadDataFromFile.getDataCauHoi(null, "stubs/content/missing/"));
    }
}
