package com.quanodex;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil {
	
	/** Appends _str to the file at _path, making its parent folders first. */
	public static void writeFile(String _path, String _str) {
		File _file = new File(_path);
		if (_file.getParentFile() != null) _file.getParentFile().mkdirs();
		try (FileWriter _writer = new FileWriter(_file, true)) {
			_writer.write(_str);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
