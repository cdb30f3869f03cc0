/*
 * Declares a public class whose body is empty.
 */
package com.ironsource.security.xml;

public class SecurityXml {
}
