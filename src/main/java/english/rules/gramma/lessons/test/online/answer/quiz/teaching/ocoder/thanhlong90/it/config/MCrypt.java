/*
 * The key and IV specs are built once per instance, but decrypt gets a fresh Cipher on each call,
 * so calls share no cipher state. It returns the plaintext bytes with padding removed, and the
 * caller turns them into text.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.config;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the quiz data's explanations: hex text, AES/CBC with this class's key and IV.
 */
public class MCrypt {
    private static final String iv = "q7Gr4mm4rT3stIV0";
    private static final String secretKey = "Gr3vx4tOh5bI0a22";

    /**
     * getBytes here uses the platform default charset, and these specs are built from its output.
     */
    private final IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
    private final SecretKeySpec keySpec = new SecretKeySpec(secretKey.getBytes(), "AES");

    public byte[] decrypt(String code) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        // doFinal throws on bad padding or on a byte count that is not a multiple of the block
        // size, so wrong or cut-off input ends in an exception.
        return cipher.doFinal(hexToBytes(code));
    }

    private static byte[] hexToBytes(String str) {
        // Two hex digits make one byte and an odd trailing digit is dropped, so "abc" gives the
        // single byte 0xab; a non-hex pair throws NumberFormatException.
        byte[] buffer = new byte[str.length() / 2];
        for (int i = 0; i < buffer.length; i++)
            buffer[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
        return buffer;
    }
}
