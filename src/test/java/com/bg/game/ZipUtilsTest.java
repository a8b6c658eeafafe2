/*
 * Checks ZipUtils against real files in a JUnit temporary folder. The tests cover a folder zipped
 * and unzipped back to the same tree, skipping entries that would land outside the target,
 * extracting files to one fixed name, reading a single entry as a stream, and listing an archive's
 * folders or files. Where a test needs exact entry names, such as "../evil.txt" or bare folder
 * entries, the archive is built by hand with ZipOutputStream.
 */
package com.bg.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Runs under Robolectric, as ZipUtils logs through android.util.Log. */
@RunWith(RobolectricTestRunner.class)
public class ZipUtilsTest {
	/**
	 * Gives each test a fresh folder that is deleted afterwards, so tests share no files.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static void write(File file, String text) throws Exception {
		// Creates missing parent folders so that nested paths such as sub/x.txt can be written.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/** An archive of the given entries, name then text; a name ending in "/" is a folder. */
	private File archive(String... entries) throws Exception {
		File zip = tmp.newFile();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			// Arguments come as name, text pairs, so their count must be even.
			for (int i = 0; i < entries.length; i += 2) {
				out.putNextEntry(new ZipEntry(entries[i]));
				out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
				out.closeEntry();
			}
		}
		return zip;
	}

	@Test
	public void zipFolderThenUnzipGivesTheTreeBack() throws Exception {
		File b = new File(tmp.newFolder("src"), "b");
		write(new File(b, "x.txt"), "top");
		write(new File(b, "sub/x.txt"), "nested");
		// An empty folder checks that folders holding no files also survive the round trip.
		new File(b, "empty").mkdirs();
		File zip = new File(tmp.getRoot(), "b.zip");
		File out = tmp.newFolder("out");

		ZipUtils.ZipFolder(b.getPath(), zip.getPath());
		ZipUtils.UnZipFolder(zip.getPath(), out.getPath());

		// The archive keeps the zipped folder's own name, so files come back under out/b.
		assertEquals("top", read(new File(out, "b/x.txt")));
		assertEquals("nested", read(new File(out, "b/sub/x.txt")));
		assertTrue(new File(out, "b/empty").isDirectory());
	}

	@Test
	public void unzipSkipsEntriesOutsideTheFolder() throws Exception {
		File out = new File(tmp.newFolder("a"), "out");
		// "../evil.txt" would resolve beside out, not inside it, so only d/a.txt may be written.
		File zip = archive("../evil.txt", "evil", "d/a.txt", "a");

		ZipUtils.UnZipFolder(zip.getPath(), out.getPath());

		assertFalse(new File(out.getParentFile(), "evil.txt").exists());
		assertEquals("a", read(new File(out, "d/a.txt")));
	}

	@Test
	public void unzipUnderOneNameKeepsTheNameAcrossFolderEntries() throws Exception {
		File out = tmp.newFolder("out");
		// Folder entries sit between the files. Both files go to save.txt, the later one (b) is
		// what remains, and no folder is created.
		File zip = archive("d/", "", "d/a.txt", "a", "d/e/", "", "d/e/b.txt", "b");

		ZipUtils.UnZipFolder(zip.getPath(), out.getPath(), "save.txt");

		assertEquals("b", read(new File(out, "save.txt")));
		assertEquals(1, out.list().length);
	}

	@Test
	public void upZipReadsOneEntry() throws Exception {
		File zip = archive("d/", "", "d/a.txt", "a", "d/b.txt", "b");
		try (InputStream in = ZipUtils.UpZip(zip.getPath(), "d/b.txt")) {
			assertArrayEquals("b".getBytes(StandardCharsets.UTF_8), in.readAllBytes());
		}
	}

	@Test
	public void fileListGivesFoldersOrFiles() throws Exception {
		File zip = archive("d/", "", "d/a.txt", "a");
		// Folders come back without their trailing slash, and files come back with their full
		// entry path.
		assertEquals(Collections.singletonList(new File("d")), ZipUtils.GetFileList(zip.getPath(), true, false));
		assertEquals(Collections.singletonList(new File("d/a.txt")), ZipUtils.GetFileList(zip.getPath(), false, true));
	}
}
