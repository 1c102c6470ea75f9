package dev.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Packet class used by NetworkDiscovery.
 */
public class NetworkDiscoveryPacket implements Externalizable {
	protected String fHostID;
	protected long fTimestamp;
	protected byte fType = TYPE_REQUEST;
	public static final byte TYPE_REQUEST = 0;
	public static final byte TYPE_RESPONSE = 1;
	protected String fSignature;
	
	protected HashMap fAttributes = new HashMap();
	
	public final static String ATTR_PROTOCOL = decode("Ud\u0006h9Fy\u0005");
	public final static String ATTR_PORT = decode("Uy\u001bh");
	private final static String STRING_LENGTH = decode("lx\u001f}:LrIo\"W\u007f\u0007{vIs\u0007{\"M,I");
	
	private final static Set ATTRIBUTE_CLASSES = new HashSet(Arrays.asList(new String[] {
			"java.util.HashMap",
			"java.lang.String",
			"java.lang.Number",
			"java.lang.Integer",
			"java.lang.Long",
			"java.lang.Short",
			"java.lang.Byte",
			"java.lang.Double",
			"java.lang.Float",
			"java.lang.Boolean",
			"java.lang.Character"
	}));
	
	
	/**
	 * Empty contructor.
	 */
	public NetworkDiscoveryPacket(){
	}
	
	/**
	 * @param type TYPE_REQUEST or TYPE_RESPONSE.
	 */
	public NetworkDiscoveryPacket(String signature, String hostID, long timestamp, byte type) {
		this.fSignature = signature;
		this.fHostID = hostID;
		this.fTimestamp = timestamp;
		this.fType = type;
	}

	public HashMap getAttributes(){
		return fAttributes;
	}
	
	public String getHostID() {
		return fHostID;
	}

	public long getTimestamp() {
		return fTimestamp;
	}

	public String getSignature() {
		return fSignature;
	}

	public byte getType() {
		return fType;
	}

	public void writeExternal(ObjectOutput out) throws IOException{
		writeString(out, fSignature);
		out.writeByte(fType);
		writeString(out, fHostID);
		out.writeLong(fTimestamp);
		out.writeInt(fAttributes.size());
		
		if(fAttributes.size() > 0){
			out.writeObject(fAttributes);
		}
	}
	
	protected static void writeString(ObjectOutput out, String string) throws IOException{
		byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
		out.writeInt(bytes.length);
		out.write(bytes);
	}
	
	protected static String readString(ObjectInput in) throws IOException{
		if(in.available() > 0){
			int len = in.readInt();
			if (len < 0 || len > in.available()) {
				throw new StreamCorruptedException(STRING_LENGTH + len);
			}
			byte[] buff = new byte[len];
			in.readFully(buff);
			return new String(buff, StandardCharsets.UTF_8);
		}
		else{
			return null;
		}
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException{
		fSignature = readString(in);
		fType = in.readByte();
		fHostID = readString(in);
		fTimestamp = in.readLong();
		
		int attrsSize = in.readInt();
		
		if(attrsSize > 0){
			fAttributes = (HashMap) in.readObject();
		}
	}
	
	public byte[] toByteArray() throws IOException{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		writeExternal(oos);
		oos.flush();
		return baos.toByteArray();
	}

	public void fromByteArray(byte[] buff, int offset, int len) throws ClassNotFoundException, IOException{
		ByteArrayInputStream bais = new ByteArrayInputStream(buff, offset, len);
		ObjectInputStream ois = new ObjectInputStream(bais) {
			protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				if (!ATTRIBUTE_CLASSES.contains(desc.getName())) {
					throw new InvalidClassException(desc.getName(), "Unexpected class in packet attributes");
				}
				return super.resolveClass(desc);
			}

			protected Class resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
				throw new InvalidClassException("Unexpected proxy class in packet attributes");
			}
		};
		readExternal(ois);
	}

	/**
	 * Restores a string constant masked with a repeating XOR key.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 37;
					break;
				case 1:
					key = 22;
					break;
				case 2:
					key = 105;
					break;
				case 3:
					key = 28;
					break;
				default:
					key = 86;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
}
