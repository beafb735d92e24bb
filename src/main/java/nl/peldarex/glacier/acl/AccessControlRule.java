package nl.peldarex.glacier.acl;

import java.net.InetSocketAddress;
import java.util.StringTokenizer;

import nl.peldarex.glacier.util.DateTimeUtils;

/**
 * A rule in an access-control-list.
 * Rules consists of a rule-type, an operator, specific input on the rule and
 * a name for the rule as informational indication.
 * The "boolean" input on the rule is called a match and can be of the types:
 * netmask, address, portrange or timespan. The matches are added to some operator,
 * either set, or, and or and. The fact the some input does (not) match some match added
 * to an operator is defined as its truth. Some rule allows some type of access,
 * if the truth it produces is a positive, else it denies access.
 *
 * @see AccessControlList
 */
public class AccessControlRule {

  /*
   * Type of matches.
   */
  private static final int TYPE_UNKNOWN   = -1;
  /**
   * Type codes are only used inside this class; an unknown type never matches, so such a rule
   * leaves the state unchanged.
   */
  private static final int TYPE_NETMASK   =  0;
  private static final int TYPE_ADDRESS   =  1;
  private static final int TYPE_PORTRANGE =  2;
  private static final int TYPE_TIMESPAN  =  3;

  /* 
   * Type of operators.
   */
  private static final int OPERATOR_UNKNOWN =-1;
  /**
   * "or" and "and" combine this rule's allow with the incoming state, while "set" replaces it.
   */
  private static final int OPERATOR_OR      = 0;
  private static final int OPERATOR_AND     = 1;
  private static final int OPERATOR_SET     = 2;

  /** The type of match used in this rule. */
  private final int type;

  /** The operator of the rule. */
  private final int operator;

  /** The string used in the match. */
  private String match;

  /** Lower-bound of the match, if match contains an range. */
  private int matchLower = -1;

  /** Upper-bound of the match, if match contains an range. */
  private int matchUpper = -1;

  /** Whether the truthfulness of this rule produces an allow or a deny. */
  private boolean allowed;

 /**
  * Initializes a new AccessControlRule.
  * @param type the type of match to check on. Must be one of the Strings [netmask, address, portrange, timespan].
  * @param match the match determining the truthfulness of this rule.
  * @param allowed the type of result produced by the truthfulness of this rule, true allows, false denies.
  * @param operator the operator this rule provides to the ACL. Must be one of the Strings [or, and, set].
  * @see AccessControlList
  */
  public AccessControlRule(String type, String match, boolean allowed, String operator) {
    this.type = getType(type);
    this.allowed = allowed;
    this.operator = getOperator(operator);
    // The type must be set before the match, because setMatch parses bounds only for portrange and
    // timespan.
    setMatch(match);
  }

  /**
   * Combines the given allow-state with this rule, if the rule matches the address;
   * otherwise the given allow-state is returned unchanged.
   */
  public boolean isAllowed(InetSocketAddress address, boolean allowed) {
    boolean matches = false;

    switch (type) {
      // An unresolved address has no host address, so address and netmask rules don't match it.
      case TYPE_NETMASK:
        matches = !address.isUnresolved() && matchesNetmask(address.getAddress().getHostAddress(), match);
        break;

      case TYPE_ADDRESS:
        matches = !address.isUnresolved() && address.getAddress().getHostAddress().equals(match);
        break;

      case TYPE_PORTRANGE:
        // A single port such as "80" must match exactly; "1000-2000" matches both bounds
        // inclusive.
        int port = address.getPort();

        if (matchUpper == -1)
          matches = matchLower == port;

        else
          matches = port >= matchLower && port <= matchUpper;

        break;

      case TYPE_TIMESPAN:
        // Without an upper bound the span is open-ended from the lower bound onwards.
        int curTime = DateTimeUtils.getTimeOfDay();

        matches = curTime >= matchLower;

        if (matchUpper != -1) 
          matches = matches && curTime <= matchUpper;
        
        break;
    }

    // A rule that does not match passes the incoming state through unchanged.
    if (matches) {
      switch (operator) {
        case OPERATOR_OR: 
          if (isAllowed() || allowed) return true;
          else return false;

        case OPERATOR_AND:
          if (isAllowed() && allowed) return true;
          else return false;

        case OPERATOR_SET:
          return isAllowed();
      }
    }

    else return allowed;

    // Only reached for a matching rule with an unknown operator, which then denies.
    return false;
  }

  /*
   * Whether the host address starts with the given prefix,
   * where the prefix ends on a boundary between address parts.
   */
  private static boolean matchesNetmask(String host, String prefix) {
    if (!host.startsWith(prefix))
      return false;

    // An empty prefix matches every host, and an equal string matches itself.
    if (prefix.length() == 0 || host.length() == prefix.length())
      return true;

    char last = prefix.charAt(prefix.length() - 1);
    char next = host.charAt(prefix.length());

    return last == '.' || last == ':' || next == '.' || next == ':';
  }

  /**
   * Whether this rule grantes or denies access.
   */
  public boolean isAllowed() {
    return allowed;
  }

  /**
   * Sets whether this rule grantes or denies access.
   */
  public void setAllowed(boolean allowed) {
    this.allowed = allowed;
  }

  /**
   * The match of the rule. The pattern to match is based on type.
   */
  public String getMatch() {
    return match;
  }

  /**
   * Sets the match of the rule. The pattern to match is based on type;
   * for portranges and timespans the bounds are parsed from it.
   */
  public void setMatch(final String match) {
    this.match = match.trim();

    if (type == TYPE_PORTRANGE || type == TYPE_TIMESPAN) {

      // Bounds are reset first so that a new single-value match does not keep an upper bound from
      // an earlier one.
      matchLower = -1;
      matchUpper = -1;

      // StringTokenizer skips empty tokens, so "-80" yields only a lower bound of 80. A
      // non-numeric token makes parseInt throw NumberFormatException.
      StringTokenizer tokens = new StringTokenizer(this.match, "-");
      int count = tokens.countTokens();

      if (count > 0) {
        matchLower = Integer.parseInt(tokens.nextToken());

        if (tokens.hasMoreTokens())
          matchUpper = Integer.parseInt(tokens.nextToken());
      }
    }
  }

  /**
   * The operator of this rule.
   */
  public String getOperator() {
    return getOperator(operator);
  }

  /**
   * The type of the rule.
   */
  public String getType() {
    return getType(type);
  }

  /*
   * Returns the integer-representation of the specified string-type.
   * @return -1 if none of the valid types is specified.
   */
  private static int getType(String type) {
    if ("netmask".equals(type)) 
      return TYPE_NETMASK;

    else if ("address".equals(type)) 
      return TYPE_ADDRESS;

    else if ("portrange".equals(type)) 
      return TYPE_PORTRANGE;

    else if ("timespan".equals(type)) 
      return TYPE_TIMESPAN;

    return TYPE_UNKNOWN; 
  }

  /*
   * Returns the string-representation of the specified integer-type.
   */
  private static String getType(int type) {
    switch (type) {
      case TYPE_NETMASK:    return "netmask";
      case TYPE_ADDRESS:    return "address";
      case TYPE_PORTRANGE:  return "portrange";
      case TYPE_TIMESPAN:   return "timespan";
    }

    return null;
  }

  /*
   * Returns the integer-representation of the specified string-operator.
   * @return -1 if none of the valid operator types is specified.
   */
  private static int getOperator(String operator) {
    if ("or".equals(operator)) return OPERATOR_OR;
    else if ("and".equals(operator)) return OPERATOR_AND; 
    else if ("set".equals(operator)) return OPERATOR_SET; 

    return OPERATOR_UNKNOWN; 
  }

  /*
   * Returns the string-representation of the specified integer-operator.
   */
  private static String getOperator(int operator) {
    switch (operator) {
      case OPERATOR_OR:  return "or";
      case OPERATOR_AND: return "and";
      case OPERATOR_SET: return "set";
    }

    return null;
  }
}
