// Stands in for json-simple's JSONParser; hands on to org.json.simple.parser.JSONParser, giving objects as org.json.a.c.
package org.json.a.a;

import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.parser.ContainerFactory;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class b_2 {
    private final JSONParser parser = new JSONParser();
    private final ContainerFactory containers = new ContainerFactory() {
        @Override
        public Map createObjectContainer() {
            return new org.json.a.c();
        }

        @Override
        public List creatArrayContainer() {
            return new JSONArray();
        }
    };

    public Object parse(String text) throws ParseException {
        return parser.parse(text, containers);
    }
}
