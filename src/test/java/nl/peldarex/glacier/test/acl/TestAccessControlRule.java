/*
 * Exercises AccessControlRule for its three match kinds: netmask prefix, exact address and port
 * range. Every rule here is built with its allow flag true and is mostly queried with a carried
 * result of false. So a true answer means the rule matched the address, and false means it passed
 * the carried value through. setUp rebuilds a netmask rule on 10.0.0. before each test, so the
 * setter tests cannot leak into later ones.
 */
package nl.peldarex.glacier.test.acl;

import java.net.InetSocketAddress;

import junit.framework.TestCase;

import nl.peldarex.glacier.acl.AccessControlRule;

public class TestAccessControlRule extends TestCase {

	private static final String TESTMASK1 = "10.0.0.";
	private static final String TESTMASK2 = "192.168.0.";
	private static final InetSocketAddress TESTADDRESS1 = new InetSocketAddress("10.0.0.4", 1000);
	private static final InetSocketAddress TESTADDRESS2 = new InetSocketAddress("192.168.0.10", 2000);
	/**
	 * Mask-like host strings whose ports 3000 and 4000 lie outside every test range, so no address
	 * or port rule matches them.
	 */
	private static final InetSocketAddress TESTMASKADDRESS1 = new InetSocketAddress("10.0.0.", 3000);
	private static final InetSocketAddress TESTMASKADDRESS2 = new InetSocketAddress("192.168.0.", 4000);
	private static final String TESTRANGE1 = "1000";
	/**
	 * Ranges are inclusive: port 2000 matches 1000-2000.
	 */
	private static final String TESTRANGE2 = "1000-2000";
	private static final String TESTRANGE3 = "13000-40000";
	/**
	 * An empty range matches no port, unlike an empty netmask.
	 */
	private static final String TESTRANGE4 = "";
	/**
	 * Replaced inside the address and port-range tests, so those checks do not depend on the rule
	 * built in setUp.
	 */
	private AccessControlRule rule;

	protected void setUp() throws Exception {
		super.setUp();
		rule = new AccessControlRule("netmask",TESTMASK1,true,"set");
	}

	public void testAccessControlRule() {
		assertEquals(TESTMASK1,rule.getMatch());
		assertEquals(true,rule.isAllowed());
	}

	/**
	 * The second argument is the result carried from earlier rules: a matching rule returns its
	 * own flag, a non-matching one passes the argument through.
	 */
	public void testIsAllowedStringboolean() {
		assertEquals(true,rule.isAllowed(TESTADDRESS1, false));
		assertEquals(true,rule.isAllowed(TESTADDRESS1, true));
		assertEquals(false,rule.isAllowed(TESTADDRESS2, false));
		assertEquals(true,rule.isAllowed(TESTADDRESS2, true));
	}

	public void testIsAllowed() {
		assertEquals(true,rule.isAllowed());
	}

	public void testSetAllowed() {
		rule.setAllowed(false);
		assertEquals(false,rule.isAllowed());
	}

	public void testGetMask() {
		assertEquals(TESTMASK1,rule.getMatch());
	}

	public void testSetMask() {
		rule.setMatch(TESTMASK2);
		assertEquals(TESTMASK2,rule.getMatch());
	}

	public void testIsAllowedNetmask() {
		testIsAllowedStringboolean();
	}

	public void testIsAllowedAddress() {
		rule = new AccessControlRule("address",TESTADDRESS1.getAddress().getHostAddress(),true,"set");
		assertEquals(true,rule.isAllowed(TESTADDRESS1, false));
		assertEquals(false,rule.isAllowed(TESTADDRESS2, false));
		assertEquals(false,rule.isAllowed(TESTMASKADDRESS1, false));
		assertEquals(false,rule.isAllowed(TESTMASKADDRESS2, false));
	}

	public void testIsAllowedPortRange() {
		// A lone port matches only itself: 1000 matches the first address's port but not the
		// second address's 2000.
		rule = new AccessControlRule("portrange",TESTRANGE1,true,"set");
		assertEquals(true,rule.isAllowed(TESTADDRESS1, false));
		assertEquals(false,rule.isAllowed(TESTADDRESS2, false));
		assertEquals(false,rule.isAllowed(TESTMASKADDRESS1, false));
		assertEquals(false,rule.isAllowed(TESTMASKADDRESS2, false));

		rule = new AccessControlRule("portrange",TESTRANGE2,true,"set");
		assertEquals(true,rule.isAllowed(TESTADDRESS1, false));
		assertEquals(true,rule.isAllowed(TESTADDRESS2, false));
		assertEquals(false,rule.isAllowed(TESTMASKADDRESS1, false));
		assertEquals(false,rule.isAllowed(TESTMASKADDRESS2, false));

		rule = new AccessControlRule("portrange",TESTRANGE3,true,"set");
		// Neither 1000 nor 2000 falls in 13000-40000.
		assertEquals(false,rule.isAllowed(TESTADDRESS1, false));
		assertEquals(false,rule.isAllowed(TESTADDRESS2, false));
		assertEquals(false,rule.isAllowed(TESTMASKADDRESS1, false));
		assertEquals(false,rule.isAllowed(TESTMASKADDRESS2, false));

		// Spaces around the range are trimmed when the rule is built, since getMatch returns the
		// bare 1000-2000.
		rule = new AccessControlRule("portrange"," " + TESTRANGE2 + " ",true,"set");
		assertEquals(TESTRANGE2,rule.getMatch());
		assertEquals(true,rule.isAllowed(TESTADDRESS2, false));

		rule = new AccessControlRule("portrange",TESTRANGE4,true,"set");
		assertEquals(false,rule.isAllowed(TESTADDRESS1, false));
		assertEquals(false,rule.isAllowed(TESTADDRESS2, false));
		assertEquals(false,rule.isAllowed(TESTMASKADDRESS1, false));
		assertEquals(false,rule.isAllowed(TESTMASKADDRESS2, false));
	}
}
