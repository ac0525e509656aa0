// Stand-in for libGDX Json, handing on to the real gdx Json.
package com.badlogic.gdx.utils;

public class j
{
    private final Json json = new Json();

    public void a(m.b_2 outputType)
    {
        json.setOutputType(JsonWriter.OutputType.valueOf(outputType.name()));
    }

    public <T> T a(Class<T> type, String text)
    {
        return json.fromJson(type, text);
    }

    public <T> T a(Class<T> type, com.badlogic.gdx.g file)
    {
        return json.fromJson(type, file.readString());
    }

    public String a(Object object)
    {
        return json.toJson(object);
    }
}
