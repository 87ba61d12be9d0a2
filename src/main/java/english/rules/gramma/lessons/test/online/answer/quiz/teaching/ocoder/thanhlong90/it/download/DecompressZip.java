/*
 * Holds a zip path and a target folder. unzip walks every entry once: it creates folders for
 * directory entries and copies file entries through a 1 KB buffer. Any IOException is wrapped in
 * RuntimeException, so callers need no checked handling.
 */
package english.rules.gramma.lessons.test.online.answer.quiz.teaching.ocoder.thanhlong90.it.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a zip file into a folder, making its sub-folders. A file that is not a zip, such as an
 * error page saved in its place, throws, so the caller reports the download as failed.
 */
public class DecompressZip {
	private String zipFile;
	private String location;

	public DecompressZip(String zipFile, String location) {
		this.zipFile = zipFile;
		this.location = location;
	}

	public void unzip() {
		try {
			ZipFile zip = new ZipFile(zipFile);
			byte[] buffer = new byte[1024];
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry ze = entries.nextElement();
				// Entry names resolve under location, so "test2/data.xml" becomes
				// location/test2/data.xml.
				File file = new File(location, ze.getName());
				if (ze.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// The parent folder is made for every file, because entries need not list their
				// folders first.
				file.getParentFile().mkdirs();
				InputStream in = zip.getInputStream(ze);
				OutputStream out = new FileOutputStream(file);
				int count;
				// read returns -1 at the end of the entry, and only count bytes are written
				// because the last read may fill the buffer only partly.
				while ((count = in.read(buffer)) != -1)
					out.write(buffer, 0, count);
				out.close();
				in.close();
			}
			zip.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
