/*
 * Reads and writes whole files as byte arrays on external storage, and makes sure the "Status
 * Saver" folder under the public Pictures directory exists. An instance keeps only a log tag and
 * that folder name, so callers can create a fresh one for each use. The video download calls
 * createDirIfNotExists first, then fileToBytes on the source, then saveImageOnExternalData into
 * the folder, so the directory exists before the write. The two name helpers only split the name
 * string at its dots and never touch the file itself.
 */
package com.welvanor;

import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FIleService {
    private String TAG="File";
    String DirName ="Status Saver";// sub folder name


    /**
     * Returns true only when the file was created and every byte was written and flushed. A
     * FileNotFoundException or IOException is printed and becomes false rather than being thrown,
     * so callers learn nothing more than the boolean.
     */
    public boolean saveImageOnExternalData(String path,byte[] data,String fiLeName ) {
        boolean result =false;
        try {
            File fileToSave = new File(path, fiLeName);
            // An existing file with the same name is deleted first, so the write starts from an
            // empty file and replaces the earlier copy.
            if(fileToSave.exists()){
                fileToSave.delete();

            }
            fileToSave.createNewFile();



            FileOutputStream fos = new FileOutputStream(fileToSave);
            try {
                //Byte Array must come from another class/method.
                fos.write(data);
                fos.flush();
            } finally {
                fos.close();
            }

            result =true;
        }
        catch (FileNotFoundException e) {
            System.out.println("FileNotFoundException");
            e.printStackTrace();
        } catch (IOException e) {
            System.out.println("IOException");
            e.printStackTrace();
        }

        return result;
    }





    /**
     * The folder is always Pictures/Status Saver, and mkdirs also creates any missing parents. The
     * method returns false only when the folder was missing and could not be created; an existing
     * folder gives true without any change.
     */
    boolean createDirIfNotExists(String path) {
        boolean ret = true;

        File Folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+"/"+DirName+"/");
        if (!Folder.exists()) {
            if(!Folder.mkdirs() ) {
                Log.e(TAG, "Problem creating Image folder");
                System.out.print("Not Created");

                ret = false;
            }
            System.out.print("Created");

        }
        return ret;
    }
    String  checkExtenstion(String fileName) {
        // The name is split on literal dots and the last piece is returned. For example,
        // "clip.final.mp4" gives "mp4", and a name with no dot comes back whole.
        String[] parts = fileName.split("\\.");
        String extension = parts[parts.length-1];

Log.d("Extension", "checkExtenstion: "+extension);
       return extension;

    }


    boolean deleteFile(String path) {

        File fdelete = new File(path);
        if (fdelete.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the whole file into memory through a 1000-byte buffer, so the returned array is as
     * large as the file. A missing file throws before any read, and the stream is closed even if a
     * read fails.
     */
    public byte[] fileToBytes(String path) throws IOException {
        File file = new File(path);
        FileInputStream fis = new FileInputStream(file);

        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1000;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        try {
            while ((len = fis.read(buffer)) != -1){
                byteBuffer.write(buffer, 0, len);
            }
        } finally {
            fis.close();
        }

        return byteBuffer.toByteArray();
    }
    public String getFileNameWithoutExtensiotn(File file) {
        String fileName = "";
        // A name that starts with a dot is kept whole, so ".nomedia" does not shrink to an empty
        // string.
        if (file.getName().startsWith(".")) {
            fileName = file.getName();
        }
        else
        {
        try {
            // Keeps the text before the last dot, so "a.b.jpg" gives "a.b". With no dot,
            // lastIndexOf returns -1, substring throws, and the catch below falls back to the full
            // name.
            fileName = file.getName().substring(0, file.getName().lastIndexOf("."));
            Log.d("FILENAME", "getFileNameWithoutExtensiotn: "+fileName);
            return fileName;
        } catch (Exception e) {
            fileName = file.getName();
        }
        }
        return fileName;
    }



}
