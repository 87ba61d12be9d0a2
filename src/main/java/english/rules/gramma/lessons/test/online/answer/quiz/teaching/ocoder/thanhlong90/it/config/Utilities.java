/*
 * Two stateless helpers for a playback display: one builds a clock string and one a percentage,
 * both from millisecond counts.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.config;

public class Utilities {

    /**
     * Formats milliseconds as m:ss, or h:mm:ss from one hour up.
     */
    public String milliSecondsToTimer(long milliseconds) {
        // For example, 3,725,000 ms gives hours 1, minutes 2 and seconds 5, shown as 1:02:05,
        // while 65,000 ms gives 1:05.
        long hours = milliseconds / (1000 * 60 * 60);
        long minutes = (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (milliseconds % (1000 * 60)) / 1000;
        String secondsString = seconds < 10 ? "0" + seconds : "" + seconds;
        if (hours > 0)
            return hours + ":" + (minutes < 10 ? "0" + minutes : "" + minutes) + ":" + secondsString;
        return minutes + ":" + secondsString;
    }

    /**
     * Returns how far currentDuration is into totalDuration, from 0 to 100; 0 when the total is
     * not known.
     */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        if (totalDuration <= 0)
            return 0;
        // Multiplying before dividing keeps the integer result exact: 30,000 of 120,000 gives
        // 3,000,000 / 120,000 = 25.
        return (int) (currentDuration * 100 / totalDuration);
    }
}
