/*
 * Helpers for zip archives built on java.util.zip. They extract a whole archive into a directory,
 * or every file entry into one named file; pack a file or directory tree into a new archive; open
 * one entry as a stream; and list entry names. The extract and list methods read entries in order
 * through a ZipInputStream, while UpZip uses random access through ZipFile. Extraction and packing
 * copy bytes in a plain buffer loop, and exceptions propagate to the caller.
 */
package com.bg.game;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    // true if the target lies inside the output directory
    private static boolean isInside(File target, String outPathString) throws Exception {
        // Appending the separator stops a sibling such as /data/out2 from counting as inside
        // /data/out, and also excludes the directory itself. Canonical paths resolve .. parts, so
        // an entry named ../x under /data/out becomes /data/x and is rejected.
        return target.getCanonicalPath().startsWith(new File(outPathString).getCanonicalPath() + File.separator);
    }

    /**
     * Recreates the archive's tree under outPathString, entry by entry in stream order; entries
     * that would land outside it are skipped silently.
     */
    public static void UnZipFolder(String zipFileString, String outPathString) throws Exception {
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        ZipEntry zipEntry;
        String szName = "";
        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();
            if (zipEntry.isDirectory()) {
                // Drops the trailing slash of a directory entry name, e.g. assets/img/ becomes
                // assets/img.
                szName = szName.substring(0, szName.length() - 1);
                File folder = new File(outPathString +File.separator+ szName);
                if (!isInside(folder, outPathString)) {
                    continue;
                }
                folder.mkdirs();
            } else {
                L.i(outPathString +File.separator + szName);
                File file = new File(outPathString +File.separator + szName);
                if (!isInside(file, outPathString)) {
                    continue;
                }
                // Parent directories are made here as well, because a file entry can come before
                // its directory entry or without one.
                if(!file.exists()){
                    L.i("Create the file:" + outPathString +File.separator + szName);
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                FileOutputStream out = new FileOutputStream(file);
                int len;
                byte[] buffer = new byte[1024];
                // read returns -1 at the end of the current entry, not of the archive, so this
                // loop copies exactly one entry's bytes.
                while ((len = inZip.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    out.flush();
                }
                out.close();
            }
        }
        inZip.close();
    }

    /**
     * Writes every file entry's contents to outPathString/saveName whatever the entry is named.
     * Each entry truncates and rewrites that file, so with several file entries only the last one
     * remains.
     */
    public static void UnZipFolder(String zipFileString, String outPathString,String saveName) throws Exception {
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        ZipEntry zipEntry;
        while ((zipEntry = inZip.getNextEntry()) != null) {
            if (zipEntry.isDirectory()) {
                // Nothing to make: every file entry goes to saveName itself.
            } else {
                L.i(outPathString +File.separator + saveName);
                File file = new File(outPathString +File.separator + saveName);
                if(!file.exists()){
                    L.i("Create the file:" + outPathString +File.separator + saveName);
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                FileOutputStream out = new FileOutputStream(file);
                int len;
                byte[] buffer = new byte[1024];
                while ((len = inZip.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    out.flush();
                }
                out.close();
            }
        }
        inZip.close();
    }

    /**
     * Entry names are taken relative to the source's parent, so packing /sd/game/data yields
     * entries like data/a.txt, with the source's own name as the top level.
     */
    public static void ZipFolder(String srcFileString, String zipFileString) throws Exception {
        ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(zipFileString));
        File file = new File(srcFileString);
        L.i("---->" + file.getParent() + "===" + file.getAbsolutePath());
        ZipFiles(file.getParent()+File.separator, file.getName(), outZip);
        outZip.finish();
        outZip.close();
    }

    /**
     * Recursively adds folderString + fileString. A regular file becomes one entry named
     * fileString, and a directory recurses into each child, joining names with a forward slash as
     * zip entry names use.
     */
    private static void ZipFiles(String folderString, String fileString, ZipOutputStream zipOutputStream) throws Exception {
        L.i("folderString:" + folderString + "\nfileString:" + fileString + "\n==========================");
        if (zipOutputStream == null)
            return;
        File file = new File(folderString + fileString);
        if (file.isFile()) {
            ZipEntry zipEntry = new ZipEntry(fileString);
            FileInputStream inputStream = new FileInputStream(file);
            zipOutputStream.putNextEntry(zipEntry);
            int len;
            byte[] buffer = new byte[4096];
            while ((len = inputStream.read(buffer)) != -1) {
                zipOutputStream.write(buffer, 0, len);
            }
            inputStream.close();
            zipOutputStream.closeEntry();
        } else {
            String fileList[] = file.list();
            // An empty directory gets an entry ending in / so it survives in the archive;
            // non-empty ones are implied by their files' paths.
            if (fileList.length <= 0) {
                ZipEntry zipEntry = new ZipEntry(fileString+"/");
                zipOutputStream.putNextEntry(zipEntry);
                zipOutputStream.closeEntry();
            }
            for (int i = 0; i < fileList.length; i++) {
                ZipFiles(folderString, fileString + "/" + fileList[i], zipOutputStream);
            }
        }
    }

    /**
     * A null entry (name not found) is passed on to getInputStream, which throws; the ZipFile is
     * closed then, and closing the returned stream closes it too.
     */
    public static InputStream UpZip(String archive, String entryName) throws Exception {
        final ZipFile zipFile = new ZipFile(archive);
        try {
            ZipEntry entry = zipFile.getEntry(entryName);
            // Closing the ZipFile here would also end the entry's stream, so the wrapper keeps it
            // open until the caller closes the stream.
            return new FilterInputStream(zipFile.getInputStream(entry)) {
                @Override
                public void close() throws IOException {
                    super.close();
                    zipFile.close();
                }
            };
        } catch (Exception e) {
            zipFile.close();
            throw e;
        }
    }

    /**
     * Lists entries without extracting anything. The returned File objects hold the bare entry
     * names, relative to no directory, with directory names trimmed of their trailing slash, and
     * the two flags choose which kinds are kept.
     */
    public static List<File> GetFileList(String zipFileString, boolean bContainFolder, boolean bContainFile) throws Exception {
        List<File> fileList = new ArrayList<File>();
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        ZipEntry zipEntry;
        String szName = "";
        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();
            if (zipEntry.isDirectory()) {
                szName = szName.substring(0, szName.length() - 1);
                File folder = new File(szName);
                if (bContainFolder) {
                    fileList.add(folder);
                }
            } else {
                File file = new File(szName);
                if (bContainFile) {
                    fileList.add(file);
                }
            }
        }
        inZip.close();
        return fileList;
    }
}
