/*
 * Serves one PC at a time over the SocketService's TCP server socket. run accepts a client, then
 * reads frames made of the four bytes "17WE", a little-endian body length and a body whose first
 * int is the command. Commands 100 to 104 answer with device info, record the remote port and
 * broadcast a connection, clear the UI directory, end a transfer, or save one UI file through
 * saveUiFiles, and each is acknowledged with a CommandPacket of the same number. The service's
 * clientSocket, remoteIp and remotePort are written here, and input and output are replaced for
 * each accepted client.
 */
package com.evvozo.android.RunOtherApk.service;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class ClientConnection implements Runnable {
	final SocketService service;
	public InputStream input;
	public OutputStream output;
	
	ClientConnection(SocketService service) {
		this.service = service;
		this.input  = null;
		this.output = null;		
	}
	
	// Bytes 4..131 hold the zero-terminated file name, the file content follows from byte 132.
	private void saveUiFiles(byte[] buf) throws IOException {

			File dirFile = service.getDir("UI", Context.MODE_PRIVATE);	

			System.out.println("saveUiFiles()------>getDir()done");

			// The scan starts at byte 4 and stops at the first zero, but never goes past index
			// 128, so a name has at most 124 bytes; for "a.png" followed by a zero, i ends at 9
			// and the name is 5 bytes long.
			int i = 4;
			while(i < 128) {
				if(buf[i] == '\0') {
					break;
				}
				i++;
			}

			String fileName = new String(buf, 4, i-4);

			System.out.println("saveUiFiles()------>getfilename done=" + fileName);

			FileOutputStream stream = null;

		try {
			File saveFile = new File(dirFile,fileName);
			String basePath = dirFile.getCanonicalPath() + File.separator;
			// A name whose canonical path falls outside the UI directory, such as one containing
			// "..", is refused with FileNotFoundException; that exception is caught and printed,
			// and the 104 reply below is still sent.
			if (!saveFile.getCanonicalPath().startsWith(basePath)) {
				throw new FileNotFoundException(fileName);
			}
			stream = new FileOutputStream(saveFile);
			// Everything from byte 132 to the end of the body is the file content, so the body
			// must be at least 132 bytes long.
			stream.write(buf,132, buf.length-132);	
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}finally{
			if(stream != null) stream.close();
		}

			System.out.println("saveUiFiles()------>saveFile done");

			byte[] packet = new CommandPacket(104, service).getBytes();
			this.output.write(packet);
			System.out.println("write saveUiFile DONE");

	}	
	
	// Little-endian int from the first four bytes.
	private static int readInt(byte[] buf) {
		// The masks keep sign extension out: bytes 0x64 0x00 0x00 0x00 give 100, and byte 2
		// shifted to the top and then unsigned right by 8 lands in bits 16 to 23.
		return buf[0] & 0xff | (buf[1] << 8 &0xff00) | (buf[2] << 24>>>8) | (buf[3] << 24);
	}
	
	public final void run()	{
		while(service.running) {
			
			byte[] header = new byte[4];

			
		try {	
				// accept blocks until a PC connects; the service fields set here describe the
				// current client.
				service.clientSocket = service.serverSocket.accept();
				service.remoteIp = service.clientSocket.getInetAddress().getHostAddress();
				input  = service.clientSocket.getInputStream();
				this.output = service.clientSocket.getOutputStream();

				while(true){
				int readSize;
				// A read of fewer than four bytes builds a shorter string that never equals
				// "17WE", so those bytes are dropped and reading goes on with the next header.
				if((readSize = this.input.read(header)) == -1 ) throw new IOException("closed by the PC");

				
				String str = new String(header, 0, readSize);
				System.out.println(str);
				
				if(str.equals("17WE")){
					
					this.input.read(header);
				
					int length = readInt(header);
					System.out.println("length = " + length);
					if (length < 0 || length > Packet.MAX_LENGTH) throw new IOException("bad packet length " + length);
						
					byte[] buf = new byte[length];
					int offset = 0;
					int read = 0;
				
					// Loops until the whole body is in: for length 200, a first read of 120 moves
					// offset to 120 and leaves 80, and a second read of 80 equals the remainder
					// and ends the loop.
					while((read = this.input.read(buf,offset,length)) != -1){
						if((read == length)) break;
							offset = offset + read;
							length = length - read;
					}
					if (read == -1) throw new IOException("closed by the PC");

					int command = readInt(buf);
					System.out.println("command = " + command);

					switch(command)	{
						case 100: // mobile info request
							System.out.println("responseMobileInfo()");
							  {
								byte[] packet = new CommandPacket(100, service).getBytes();
								System.out.println("TCP_MSGPacket INFO  new ");
								this.output.write(packet);
								System.out.println("write INFO DONE");
							  }
							break;
						case 101: // connect, carries the remote port
							{
							// The remote port is the second int of the body, right after the
							// command.
							byte[] portBuf = {buf[4],buf[5],buf[6],buf[7]};
							service.remotePort = readInt(portBuf);
								System.out.println("port = " + service.remotePort);
           	                    service.broadcastConnected();
								System.out.println("TCP connect broadcast send");
								System.out.println("IP,PORT broadcast send");
								byte[] packet = new CommandPacket(101, service).getBytes();
								this.output.write(packet);
							}
							break;
						case 102: // start of UI file transfer
							 {
								File dirFile = service.getDir("UI", Context.MODE_PRIVATE);	
								if(dirFile.exists()) {
									// The directory is emptied and removed here; saveUiFiles calls
									// getDir again, which recreates it, so a 102 must come before
									// the 104 files of a transfer.
									for (File old : dirFile.listFiles()) old.delete();
									dirFile.delete();
									System.out.println("responseStartUISuccess()------>dirFile.delete();");								
							    } else {
									dirFile = service.getDir("UI", Context.MODE_PRIVATE);	
									System.out.println("responseStartUISuccess()------>getDir()");
								}
								byte[] packet = new CommandPacket(102, service).getBytes();
								this.output.write(packet);
								System.out.println("write StartUI DONE");
				      }
              
							break;
						case 103: // end of UI file transfer
							{
								byte[] packet = new CommandPacket(103, service).getBytes();
								this.output.write(packet);
								System.out.println("write StopUI DONE");
							}
							break;
						case 104: // one UI file
							saveUiFiles(buf);
            
							break;
						default:
						System.out.println("invalid command");
						  // An unknown command gets no reply, and reading goes back to the next
						  // header.
						  continue;
					}
		         }
				else 
					{
					continue;
					}
		    }
		} catch (IOException e) {
			e.printStackTrace();
			service.broadcastDisconnected();
			System.out.println("TCP unconnect broadcast send");
		}
		finally {
			try {
				if(this.input != null) this.input.close();
				if(this.output != null) this.output.close();
				if(service.clientSocket != null) {
					service.clientSocket.close();
					while(service.clientSocket.isClosed() != true) {
						System.out.println("Socket is not closed");						
					} 
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} 
	}
}
}
