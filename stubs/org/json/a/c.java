// Stands in for json-simple's JSONObject (a raw HashMap); hands on to org.json.simple.JSONObject.
package org.json.a;

public class c extends org.json.simple.JSONObject {
}
