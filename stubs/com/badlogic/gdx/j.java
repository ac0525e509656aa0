// Stand-in for libGDX Input: holds the input processor the backend feeds.
package com.badlogic.gdx;

public class j
{
    private m processor;

    public void setInputProcessor(m processor)
    {
        this.processor = processor;
    }

    public m getInputProcessor()
    {
        return processor;
    }
}
