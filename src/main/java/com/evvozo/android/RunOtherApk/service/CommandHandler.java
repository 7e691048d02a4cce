/*
 * Handles the body of each packet the read thread receives, by its command code. Each known code
 * is answered with a CommandPacket of the same code, queued for the write thread. Codes 102 to 104
 * manage uploaded UI files in the service's private "UI" directory: 102 empties it and 104 writes
 * one file into it. 101 sets connected and broadcasts isConnect 10000, and 103 sets Mouse.active.
 * Unknown codes get no answer.
 */
package com.evvozo.android.RunOtherApk.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.evvozo.android.RunOtherApk.Mouse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class CommandHandler extends Handler {
	final GameService service;

	CommandHandler(GameService service) {
		super();
		this.service = service;
	}

	/**
	 * Runs on the looper of the thread that built the service, so packets are handled one at a
	 * time in arrival order.
	 */
	public final void handleMessage(Message msg) {
		try {
			GameService.log("Receive message ");
			// msg.obj is the packet body without its 8-byte header. Example: the leading bytes
			// 0x66 0x00 0x00 0x00 decode to command 102.
			byte[] array = (byte[]) msg.obj;
			// little-endian command code
			int command = (array[0] & 0xFF) | (array[1] << 8 & 0xFF00)
					| (array[2] << 24 >>> 8) | (array[3] << 24);

			switch (command) {
			case 100:
				service.enqueue(new CommandPacket(100,
						service).getBytes());
				break;

			case 101: // answer and report the connection
				service.enqueue(new CommandPacket(101,
						service).getBytes());
				service.connected = true;
				Intent intent = new Intent();
				intent.setAction("com.evvozo.game17wee.BC_TCPconnected");
				intent.putExtra("isConnect", 10000);
				intent.putExtra("IP", "");
				intent.putExtra("port", 0);
				service.sendBroadcast(intent);
				break;

			case 102: // Start UI packet
				// getDir creates the directory when needed, so it normally exists here. Its files
				// and the directory itself are removed, and the getDir call in saveUiFiles makes
				// it again.
				File dirFile = service.getDir("UI", Context.MODE_PRIVATE);
				if (dirFile.exists()) {
					for (File old : dirFile.listFiles())
						old.delete();
					dirFile.delete(); // delete the dir and the files of the last upload
					System.out
							.println("responseStartUISuccess()------>dirFile.delete();");
				} else {
					dirFile = service.getDir("UI", Context.MODE_PRIVATE);
					System.out
							.println("responseStartUISuccess()------>getDir()");
				}
				service.enqueue(new CommandPacket(102,
						service).getBytes());
				System.out.println("write StartUI DONE");
				break;

			case 103: // Stop UI packet
				service.enqueue(new CommandPacket(103,
						service).getBytes());
				System.out.println("write StopUI DONE");
				Mouse.active = true;
				break;

			case 104: // Save UI file
				// The answer is queued even when saveUiFiles refuses the name. An IOException
				// thrown from it skips the answer instead.
				saveUiFiles(service, array);
				service.enqueue(new CommandPacket(104,
						service).getBytes());
				System.out.println("write saveUiFile DONE");
				break;

			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private void saveUiFiles(GameService service, byte[] array) throws IOException {

		FileOutputStream fos = null;
		File dirFile = service.getDir("UI", Context.MODE_PRIVATE);
		System.out.println("saveUiFiles()------>getDir()done");
		// the file name is a zero-terminated string from offset 4, the content starts at 132
		int i = 4;
		// The name ends at the first zero byte or at offset 128, so it is at most 124 bytes.
		// Example: "a.xml" in bytes 4 to 8 with a zero at 9 gives length 5. Bytes 128 to 131 are
		// skipped, and the content runs from 132 to the end of the body.
		while (i < 128 && array[i] != 0) {
			i++;
		}
		String fileName = new String(array, 4, i - 4);
		System.out
				.println("saveUiFiles()------>getfilename done=" + fileName);
		try {
			File activeFile = new File(dirFile, fileName);
			// A name that leads out of the directory, for example through "..", is refused without
			// writing. An empty name resolves to the directory itself and is refused too.
			if (!isInsideDir(dirFile, activeFile)) {
				System.out
						.println("saveUiFiles()------>file name outside UI dir=" + fileName);
				return;
			}
			fos = new FileOutputStream(activeFile);
			fos.write(array, 132, array.length - 132);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				fos.close();
			}

		}

		System.out.println("saveUiFiles()------>saveFile done");
	}

	private static boolean isInsideDir(File dir, File file) throws IOException {
		// The separator is appended so that a sibling directory whose name only begins with this
		// directory's name does not pass the prefix test.
		String base = dir.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}
}
