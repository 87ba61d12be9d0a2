/*
 * Shares one Random for picking indexes in a closed range.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.config;

import java.util.Random;

public class Config {
    private static final Random random = new Random();

    /**
     * Returns a random index from min to max, both included.
     */
    public static int getRandomIndex(int min, int max) {
        // The bound is max - min + 1, so min 2 and max 4 give 2, 3 or 4; max below min makes
        // nextInt throw.
        return min + random.nextInt(max - min + 1);
    }
}
