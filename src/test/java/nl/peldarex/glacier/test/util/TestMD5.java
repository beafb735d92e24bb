package nl.peldarex.glacier.test.util;

import junit.framework.TestCase;

import nl.peldarex.glacier.util.crypto.MD5;

public class TestMD5 extends TestCase {

	/**
	 * Hashes taken on several threads at once come out as on one: echo -n glacier | md5sum
	 */
	public void testHashOnSeveralThreads() throws Exception {
		final boolean[] wrong = new boolean[1];
		Thread[] threads = new Thread[4];
		for (int t = 0; t < threads.length; t++) {
			threads[t] = new Thread() {
				public void run() {
					for (int i = 0; i < 20000; i++) {
						if (!"4326f5fa12ca85c921c7d3278cfd68d5".equals(MD5.hash("glacier"))) wrong[0] = true;
					}
				}
			};
			threads[t].start();
		}
		for (int t = 0; t < threads.length; t++) threads[t].join();
		assertFalse(wrong[0]);
	}
}
