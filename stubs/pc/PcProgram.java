/*
 * Stand-in for the PC program that the phone serves on port 33233 (another program, not this project).
 * Plain Java with java.net only; run it alone with
 *   java stubs/pc/PcProgram.java [host] [port] [folder]     (defaults: 127.0.0.1 33233 stubs/pad)
 * It connects over TCP and sends "17WE" packets (tag, little-endian length, body whose first int is
 * the command): 100; 101 carrying its port; 102; one 104 per file of the folder (file name at bytes
 * 4..131 of the body, zero-terminated, content from byte 132); 103. Meanwhile it prints every packet
 * the phone sends, decoded: over TCP (replies, the 100 reply with model, device id and screen size,
 * and status packets) and over UDP on the same port, until it is stopped.
 */
package pc;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class PcProgram implements Runnable {
	/** Every line printed, for a caller that watches the PC from the same process. */
	public final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
	private final String host;
	private final int port;
	private final File folder;
	private final DatagramSocket udp;
	private Socket tcp;

	public PcProgram(String host, int port, File folder) throws IOException {
		this.host = host;
		this.port = port;
		this.folder = folder;
		udp = new DatagramSocket(port);
	}

	public static void main(String[] args) throws IOException {
		new PcProgram(args.length > 0 ? args[0] : "127.0.0.1", args.length > 1 ? Integer.parseInt(args[1]) : 33233,
				new File(args.length > 2 ? args[2] : "stubs/pad")).run();
	}

	public void run() {
		new Thread(this::readUdp).start();
		try {
			tcp = new Socket(host, port);
			new Thread(this::readTcp).start();
			send(100, new byte[0]);
			send(101, ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(port).array());
			send(102, new byte[0]);
			File[] files = folder.listFiles(File::isFile);
			Arrays.sort(files);
			for (File file : files)
				sendFile(file.getName(), Files.readAllBytes(file.toPath()));
			send(103, new byte[0]);
		} catch (IOException e) {
			print("tcp error " + e);
		}
	}

	/** Command 104: one file of the pad. */
	public void sendFile(String name, byte[] content) throws IOException {
		byte[] body = new byte[128 + content.length];
		byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
		System.arraycopy(nameBytes, 0, body, 0, nameBytes.length);
		System.arraycopy(content, 0, body, 128, content.length);
		send(104, body);
	}

	private synchronized void send(int command, byte[] rest) throws IOException {
		ByteBuffer packet = ByteBuffer.allocate(12 + rest.length).order(ByteOrder.LITTLE_ENDIAN);
		packet.put("17WE".getBytes(StandardCharsets.US_ASCII)).putInt(4 + rest.length).putInt(command).put(rest);
		OutputStream out = tcp.getOutputStream();
		out.write(packet.array());
		out.flush();
	}

	private void readTcp() {
		try {
			DataInputStream in = new DataInputStream(tcp.getInputStream());
			while (true) {
				byte[] header = new byte[8];
				in.readFully(header);
				byte[] body = new byte[ByteBuffer.wrap(header, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt()];
				in.readFully(body);
				print("tcp " + decode(header, body));
			}
		} catch (EOFException e) {
			print("tcp closed");
		} catch (IOException e) {
			print("tcp closed " + e.getMessage());
		}
	}

	private void readUdp() {
		try {
			while (true) {
				DatagramPacket datagram = new DatagramPacket(new byte[1024], 1024);
				udp.receive(datagram);
				byte[] data = Arrays.copyOf(datagram.getData(), datagram.getLength());
				print("udp " + decode(Arrays.copyOf(data, 8), Arrays.copyOfRange(data, 8, data.length)));
			}
		} catch (IOException e) {
			// closed
		}
	}

	/** A 24-byte body is a status packet (type, value, param), any other a command reply. */
	private static String decode(byte[] header, byte[] body) {
		String tag = new String(header, 0, 4, StandardCharsets.US_ASCII);
		ByteBuffer in = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
		String line = tag.equals("17WE") ? "" : "bad tag " + tag + " ";
		if (body.length == 24)
			return line + "status type=" + in.getInt() + " value=" + in.getInt() + " param=" + in.getInt();
		line += "command " + in.getInt();
		if (body.length == 60)
			line += " model=" + text(body, 4, 32) + " id=" + text(body, 36, 16) + " screen=" + in.getInt(52) + "x" + in.getInt(56);
		return line;
	}

	private static String text(byte[] bytes, int from, int max) {
		int end = from;
		while (end < from + max && bytes[end] != 0)
			end++;
		return new String(bytes, from, end - from, StandardCharsets.US_ASCII);
	}

	private void print(String line) {
		System.out.println(line);
		lines.add(line);
	}

	/** Stops the program: both sockets close. */
	public void close() throws IOException {
		udp.close();
		if (tcp != null)
			tcp.close();
	}
}
