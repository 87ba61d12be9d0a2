/*
 * Holds the app's cloud-to-device messaging permission name as a constant for code to reference.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.permission.C2D_MESSAGE";
    }
}
