/*
 * Saves Java-serialized objects as files under the app's internal files directory and reads them
 * back. A file whose stored classes no longer deserialize is deleted. Both save overloads write
 * one object per file and replace any earlier content. The two readers differ only in whether the
 * result is cast to a List, and the delete helpers remove single files or whole directory trees.
 */
package com.evvovo.tools;

import com.evvovo.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * disk caching utils.
 * 
 */
public class CDUtil {
	/**
	 * Read once when the class loads, so the App instance must exist by then; every path here is
	 * this directory's string followed directly by the given filename.
	 */
	public static File location = App.getInstance().getFilesDir();
	public static boolean saveObject(List<? extends Serializable> cache, String filename){
		OutputStream fos = null;
		ObjectOutputStream oos = null;
		String filePath = location+filename;
		try {
			fos = new FileOutputStream(new File(filePath));
			oos = new ObjectOutputStream(fos);
			oos.writeObject(cache);
			oos.flush();
			// Reached only after the write and flush succeed. The finally block still closes both
			// streams and ignores close errors, including a null stream when opening failed.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				oos.close();
			} catch (Exception e) {
			}
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
		return false;
	}
	/**
	 * Same as the List overload but accepts any object; if it is not Serializable at run time,
	 * writeObject throws and false is returned.
	 */
	public static boolean saveObject(Object cache, String filename){
		OutputStream fos = null;
		ObjectOutputStream oos = null;
		String filePath = location+filename;
		try {
			fos = new FileOutputStream(new File(filePath));
			oos = new ObjectOutputStream(fos);
			oos.writeObject(cache);
			oos.flush();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				oos.close();
			} catch (Exception e) {
			}
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
		return false;
	}
	@SuppressWarnings("unchecked")
	public static List<? extends Serializable> readObject(String filename){
		String filePath = location+filename;
		if (!isExistDataCache(filePath))
			return null;
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		List<? extends Serializable> cache = null;
		try {
			fis = new FileInputStream(new File(filePath));
			ois = new ObjectInputStream(fis);
			cache = (List<? extends Serializable>) ois.readObject();
		} catch (FileNotFoundException e) {
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			// A class-version mismatch would recur on every read, so the file is deleted and later
			// reads return null until the object is saved again.
			if (e instanceof InvalidClassException)
				new File(filePath).delete();
		}finally{
			try {
				ois.close();
			} catch (Exception e) {
			}
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		// Null when the file is missing or any read error occurs.
		return cache;
	}
	
	public static Object readObjectJust(String filename){
		String filePath = location+filename;
		Object cache = null;
		if (isExistDataCache(filePath)){
			FileInputStream fis = null;
			ObjectInputStream ois = null;
			try {
				fis = new FileInputStream(new File(filePath));
				ois = new ObjectInputStream(fis);
				cache = ois.readObject();
			} catch (FileNotFoundException e) {
				return cache;
			} catch (Exception e) {
				e.printStackTrace();
				if (e instanceof InvalidClassException)
					new File(filePath).delete();
			}finally{
				try {
					ois.close();
				} catch (Exception e) {
				}
				try {
					fis.close();
				} catch (Exception e) {
				}
			}
		}
		return cache;
	}
	
	/**
	 * Determine whether the cache data file exists
	 * @param cachefile cache file
	 * @return true if the file exists
	 */
	public static boolean isExistDataCache(String cachefile)
	{
		boolean exist = false;
		File data = new File(cachefile);
		if (data.exists())
			exist = true;
		return exist;
	}
	
	/**
	 * Delete cache data file
	 * @param filename
	 */
	public static void deleteDataCache(String filename)
	{
		String filePath = location+filename;
		delete(new File(filePath));
	}
	/**
	 * Depth-first: children are deleted before their directory, because File.delete only removes
	 * empty directories; a path that is neither a file nor a directory is left alone.
	 */
	static void delete(File file) {
		if (file.isFile()) {
			file.delete();
			return;
		}else if(file.isDirectory()){
			File[] childFiles = file.listFiles();
			if (childFiles == null || childFiles.length == 0) {
				file.delete();
				return;
			}
	
			for (int i = 0; i < childFiles.length; i++) {
				delete(childFiles[i]);
			}
			file.delete();
		}
	}
	/**
	 * Unlike deleteDataCache, takes a full path with no files-directory prefix.
	 */
	public static void deleteDataFile(String path)
	{
		delete(new File(path));
	}
}
