/*
 * Builds an RSA public key from a Base64 length-prefixed blob, encrypts with it, and derives a
 * pair of RC4 ciphers from two Base64 random values and a secret. The key derivation runs two hash
 * stages: client random, server random and the secret give a 48-byte master key, which with the
 * randoms then gives a 288-byte block split into two 128-byte RC4 keys.
 */
package com.sybenex.android.mop.cligate.util;

import android.util.Base64;

import com.sybenex.android.mop.cligate.secure.RC4;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class SecurityUtils {
	
	public static PublicKey reversePublicKey(String publicKey) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
		// The blob holds a 4-byte length and that many bytes, twice; each length goes through
		// ByteUtils.getUnsignedInt32.
		byte[] data = Base64.decode(publicKey, Base64.NO_WRAP);
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		
		byte[] modulusLengthBytes = new byte[4];
		dis.read(modulusLengthBytes);
		int modulusLength = ByteUtils.getUnsignedInt32(modulusLengthBytes);
		
		byte[] modulus = new byte[modulusLength];
		dis.read(modulus);
		
		byte[] codeLengthBytes = new byte[4];
		dis.read(codeLengthBytes);
		int codeLength = ByteUtils.getUnsignedInt32(codeLengthBytes);
		
		byte[] code = new byte[codeLength];
		dis.read(code);
		
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		// The second field ("code") becomes the RSA modulus and the first ("modulus") the public
		// exponent, each passed through ByteUtils.swap and read as an unsigned integer.
		RSAPublicKeySpec keySpec = new RSAPublicKeySpec(new BigInteger(1, ByteUtils.swap(code)), new BigInteger(1, ByteUtils.swap(modulus)));
		PublicKey reversePublicKey = keyFactory.generatePublic(keySpec);
		
		return reversePublicKey;
	}
	
	public static byte[] encryptRsa(PublicKey publicKey, byte[] data) {
		byte[] encrypted = null;
		
		Cipher cipher = null;
		
		try {
			cipher = Cipher.getInstance("RSA");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			
			// Errors are printed and null is returned, so callers must check for null.
			encrypted = cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return encrypted;
	}
	
	public static RC4[] createRc4EncryptKey(String clientRand, String serverRand, byte[] preMasterBytes) {
		if (serverRand == null) {
			throw new IllegalArgumentException("serverRand");
		}

		if (clientRand == null) {
			throw new IllegalArgumentException("clientRand");
		}

		if (preMasterBytes == null) {
			throw new IllegalArgumentException("preMasterBytes");
		}

		int temp;
		int completedLength = 0;
		int remainByteCount = 0;
		
		RC4[] rc4EncKeys = null;

		byte[] masterKey = new byte[48];

		byte[] serverRandBytes = Base64.decode(serverRand.getBytes(), Base64.NO_WRAP);
		byte[] clientRandBytes = Base64.decode(clientRand.getBytes(), Base64.NO_WRAP);

		// Each block is md5(secret + sha256(prefix + secret + randoms)), where the prefix
		// repeats the letter at position (round % 26) + 1 of the alphabet that many times.
		// The first stage derives a 48-byte master key, the second a 288-byte key block.

		MessageDigest sha = null;
		MessageDigest md = null;

		try {
			sha = MessageDigest.getInstance("SHA-256");
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		int length = 0;
		int copyLength;

		byte[] data;

		byte[] hashData;
		byte[] md5Data;
		byte[] prefix;

		while (true) {
			// Sized for prefix plus secret and both randoms; the prefix has round + 1 bytes while
			// round is below 26.
			data = new byte[clientRandBytes.length + serverRandBytes.length + preMasterBytes.length + remainByteCount + 1];

			prefix = new byte[(remainByteCount % 26) + 1];

			for (int i = 0; i < prefix.length; i++) {
				// Each prefix byte is 0x41 plus the prefix length, so round 0 gives one 0x42 byte
				// and round 1 gives two 0x43 bytes.
				prefix[i] = (byte) (prefix.length + 0x41);
			}

			length = 0;

			System.arraycopy(prefix, 0, data, length, prefix.length);
			length += prefix.length;

			System.arraycopy(preMasterBytes, 0, data, length, preMasterBytes.length);
			length += preMasterBytes.length;

			System.arraycopy(clientRandBytes, 0, data, length, clientRandBytes.length);
			length += clientRandBytes.length;

			System.arraycopy(serverRandBytes, 0, data, length, serverRandBytes.length);

			hashData = sha.digest(data);

			data = new byte[preMasterBytes.length + hashData.length];
			System.arraycopy(preMasterBytes, 0, data, 0, preMasterBytes.length);
			System.arraycopy(hashData, 0, data, preMasterBytes.length, hashData.length);

			md5Data = md.digest(data);

			// Each MD5 output is 16 bytes, so round n writes at offset 16 * n; 48 bytes take 3
			// rounds.
			temp = md5Data.length * remainByteCount;

			copyLength = md5Data.length;
			if ((48 - completedLength) < copyLength) {
				copyLength = 48 - completedLength;
			}

			System.arraycopy(md5Data, 0, masterKey, temp, copyLength);

			completedLength += copyLength;
			remainByteCount++;

			if (completedLength == 48) {
				break;
			}
		}

		byte[] key = new byte[288];
		temp = 0;
		completedLength = 0;
		remainByteCount = 0;
		
		while (true) {
			// The second stage puts the server random before the client random, the reverse of the
			// first stage.
			data = new byte[masterKey.length + serverRandBytes.length + clientRandBytes.length + remainByteCount + 1];

			prefix = new byte[(remainByteCount % 26) + 1];

			for (int i = 0; i < prefix.length; i++) {
				prefix[i] = (byte) (prefix.length + 0x41);
			}

			length = 0;

			System.arraycopy(prefix, 0, data, length, prefix.length);
			length += prefix.length;

			System.arraycopy(masterKey, 0, data, length, masterKey.length);
			length += masterKey.length;

			System.arraycopy(serverRandBytes, 0, data, length, serverRandBytes.length);
			length += serverRandBytes.length;

			System.arraycopy(clientRandBytes, 0, data, length, clientRandBytes.length);

			sha.reset();
			hashData = sha.digest(data);

			data = new byte[masterKey.length + hashData.length];
			System.arraycopy(masterKey, 0, data, 0, masterKey.length);
			System.arraycopy(hashData, 0, data, masterKey.length, hashData.length);

			md.reset();
			md5Data = md.digest(data);

			// 288 bytes at 16 per round take 18 rounds, well below the 26 where the prefix would
			// repeat.
			temp = md5Data.length * remainByteCount;

			copyLength = md5Data.length;
			if ((key.length - completedLength) < copyLength) {
				copyLength = key.length - completedLength;
			}

			System.arraycopy(md5Data, 0, key, temp, copyLength);

			completedLength += copyLength;
			remainByteCount++;

			if (completedLength == 288) {
				break;
			}
		}

		byte[] rc4DecryptKey = new byte[128];
		byte[] rc4EncryptKey = new byte[128];
		
		// Bytes 32 to 159 form the first key and 160 to 287 the second; bytes 0 to 31 go into
		// neither.
		System.arraycopy(key, 32, rc4DecryptKey, 0, rc4DecryptKey.length);
		System.arraycopy(key, 160, rc4EncryptKey, 0, rc4EncryptKey.length);
		
		// Index 0 is built from the decrypt key and index 1 from the encrypt key.
		rc4EncKeys = new RC4[] {new RC4(rc4DecryptKey), new RC4(rc4EncryptKey)};
		
		return rc4EncKeys;
	}
}
