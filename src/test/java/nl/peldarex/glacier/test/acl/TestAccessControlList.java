/*
 * Checks AccessControlList against a fixture rebuilt before each test: a deny-all rule followed by
 * an allow rule for the 10.0.0. mask. Tests insert, append, replace and remove rules, then assert
 * isAllowed on one address per mask and one matching neither. The assertions expect the last
 * matching 'set' rule to decide, an empty list to allow everything, and 'or' and 'and' rules to
 * combine with the earlier result.
 */
package nl.peldarex.glacier.test.acl;

import java.net.InetSocketAddress;
import java.util.Iterator;

import junit.framework.TestCase;

import nl.peldarex.glacier.acl.AccessControlList;
import nl.peldarex.glacier.acl.AccessControlRule;

public class TestAccessControlList extends TestCase {

	private static final String TESTMASK1 = "10.0.0.";
	private static final String TESTMASK2 = "192.168.0.";
	private static final InetSocketAddress TESTADDRESS1 = new InetSocketAddress("10.0.0.4", 0);
	private static final InetSocketAddress TESTADDRESS2 = new InetSocketAddress("192.168.0.10", 0);
	/**
	 * Lies outside both masks, so the operator tests can show that neither rule admits it.
	 */
	private static final InetSocketAddress TESTADDRESS3 = new InetSocketAddress("203.0.113.68", 0);

	private static final AccessControlRule RULE_ALLOWALL =  new AccessControlRule("netmask",
			"", true,"set");
	private static final AccessControlRule RULE_DENYALL =  new AccessControlRule("netmask",
			"", false,"set");
	private static final AccessControlRule RULE_ALLOWMASK1 =  new AccessControlRule("netmask",
			TESTMASK1, true,"set");
	private static final AccessControlRule RULE_DENYMASK1 =  new AccessControlRule("netmask",
			TESTMASK1, false,"set");
	private static final AccessControlRule RULE_ALLOWMASK2 =  new AccessControlRule("netmask",
			TESTMASK2, true,"set");
	private static final AccessControlRule RULE_DENYMASK2 =  new AccessControlRule("netmask",
			TESTMASK2, false,"set");

	private AccessControlList list;
	
	protected void setUp() throws Exception {
		super.setUp();
		list = new AccessControlList();
		list.add(RULE_DENYALL);
		list.add(RULE_ALLOWMASK1);
	}

	public void testIsAllowed() {
		assertEquals(true,list.isAllowed(TESTADDRESS1));
		assertEquals(false,list.isAllowed(TESTADDRESS2));
	}

	public void testAddintAccessControlRule() {
		list.add(1, RULE_DENYMASK1);
		assertEquals(true,list.isAllowed(TESTADDRESS1));
	}

	public void testAddAccessControlRule1() {
		// A second deny-all appended after the allow rule is expected to deny both addresses.
		list.add(RULE_DENYALL);
		assertEquals(false,list.isAllowed(TESTADDRESS1));
		assertEquals(false,list.isAllowed(TESTADDRESS2));
	}
	
	public void testAddAccessControlRule2() {
		// Repeats the previous test's steps on this test's own fresh list, then appends the
		// 192.168.0. allow rule, which should reopen only that range.
		testAddAccessControlRule1();
		list.add(RULE_ALLOWMASK2);
		assertEquals(false,list.isAllowed(TESTADDRESS1));
		assertEquals(true,list.isAllowed(TESTADDRESS2));
	}
	
	public void testOrOperator() {
		AccessControlRule ruleOr =  new AccessControlRule("netmask", TESTMASK2, true,"or");
		list.add(ruleOr);
		assertEquals(true,list.isAllowed(TESTADDRESS1));
		assertEquals(true,list.isAllowed(TESTADDRESS2));
		assertEquals(false,list.isAllowed(TESTADDRESS3));
	}
	
	public void testAndOperator() {
		AccessControlRule ruleAnd =  new AccessControlRule("netmask", TESTMASK2, true,"and");
		list.add(ruleAnd);
		assertEquals(true,list.isAllowed(TESTADDRESS1));
		assertEquals(false,list.isAllowed(TESTADDRESS2));
		assertEquals(false,list.isAllowed(TESTADDRESS3));
	}

	public void testGet() {
		assertEquals(RULE_DENYALL,list.get(0));
		assertEquals(RULE_ALLOWMASK1,list.get(1));
	}

	public void testIndexOf() {
		assertEquals(0,list.indexOf(RULE_DENYALL));
		assertEquals(1,list.indexOf(RULE_ALLOWMASK1));
		assertEquals(-1,list.indexOf(RULE_ALLOWMASK2));
	}

	public void testIterator() {
		Iterator i = list.iterator();
		int c = 0;
		try{
			while(i.hasNext()) {
				c++;
				// The cast is the check: a non-rule element throws ClassCastException, which the
				// catch turns into a failure.
				AccessControlRule rule = (AccessControlRule) i.next();
			}
			assertEquals(2,c);
		} catch (ClassCastException exception) {
			fail("Failed due to exception "+exception);
		}
	}

	public void testRemoveint() {
		// Removing index 1 drops the 10.0.0. allow rule, leaving only deny-all.
		list.remove(1);
		assertEquals(false,list.isAllowed(TESTADDRESS1));
		assertEquals(false,list.isAllowed(TESTADDRESS2));
	}

	public void testRemoveAccessControlRule() {
		list.remove(RULE_ALLOWMASK1);
		assertEquals(false,list.isAllowed(TESTADDRESS1));
		assertEquals(false,list.isAllowed(TESTADDRESS2));
	}

	public void testClear() {
		// An empty list is expected to allow every address.
		list.clear();
		assertEquals(true,list.isAllowed(TESTADDRESS1));
		assertEquals(true,list.isAllowed(TESTADDRESS2));
		list.add(RULE_DENYALL);
		assertEquals(false,list.isAllowed(TESTADDRESS1));
		assertEquals(false,list.isAllowed(TESTADDRESS2));
		list.clear();
		assertEquals(true,list.isAllowed(TESTADDRESS1));
		assertEquals(true,list.isAllowed(TESTADDRESS2));
	}

	public void testSet() {
		// Replacing the allow rule gives deny-all then allow 192.168.0., flipping which address is
		// admitted.
		list.set(1, RULE_ALLOWMASK2);
		assertEquals(false,list.isAllowed(TESTADDRESS1));
		assertEquals(true,list.isAllowed(TESTADDRESS2));
		// Swapping deny-all for allow-all at index 0 admits both.
		list.set(0, RULE_ALLOWALL);
		assertEquals(true,list.isAllowed(TESTADDRESS1));
		assertEquals(true,list.isAllowed(TESTADDRESS2));
	}

	public void testSize() {
		assertEquals(2,list.size());
		// Duplicate rules are kept: 2 fixture rules plus 10 copies give 12.
		for(int i = 0; i<10;i++){
			list.add(RULE_DENYALL);
		}
		assertEquals(12,list.size());
		list.clear();
		assertEquals(0,list.size());
	}

	public void testToArray() {
		try{
			// toArray should keep insertion order, so index 0 is deny-all and index 1 the 10.0.0.
			// allow rule.
			Object rules[] = list.toArray();
			assertEquals(RULE_DENYALL,(AccessControlRule)rules[0]);
			assertEquals(RULE_ALLOWMASK1,(AccessControlRule)rules[1]);
		} catch (ClassCastException exception) {
			fail("Failed due to exception "+exception);
		}
	}

}
