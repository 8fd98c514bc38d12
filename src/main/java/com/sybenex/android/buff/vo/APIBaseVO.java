package com.sybenex.android.buff.vo;

import c.d.b.f;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sybenex.android.buff.util.JsonUtils;

import org.json.JSONObject;

public class APIBaseVO {
    public String errorCode;
    public String errorMessage;

    public APIBaseVO() {
        super();
    }

    public APIBaseVO( String jsonString ) {
        f.b( jsonString, "jsonString" );
        this.parseFromObject( jsonString );
    }

    public APIBaseVO( String errorCode, String errorMessage ) {
        f.b( errorCode, "code" );
        this.errorCode = errorCode;
        if(errorMessage == null) {
            errorMessage = "";
        }

        this.errorMessage = errorMessage;
    }

    public APIBaseVO( JSONObject jObject ) {
        f.b( jObject, "jObject" );
        this.parseFromObject( jObject );
    }

    public final String getErrorCode() {
        String code = this.errorCode;
        if(code == null) {
            f.b( "errorCode" );
        }

        return code;
    }

    public final String getErrorMessage() {
        String message = this.errorMessage;
        if(message == null) {
            f.b( "errorMessage" );
        }

        return message;
    }

    protected void parseFromObject( String jsonString ) {
        f.b( jsonString, "jsonString" );
        JsonElement jElement = new JsonParser().parse( jsonString );
        f.a( jElement, "jElement" );
        JsonObject jObject = jElement.getAsJsonObject();
        JsonElement value = jObject.get( "errorCode" );
        String code = "";
        if(value != null && !value.isJsonNull()) {
            f.a( value, "jObject.get(\"errorCode\")" );
            code = value.getAsString();
            f.a( (Object) code, "jObject.get(\"errorCode\").asString" );
        }
        this.errorCode = code;
        value = jObject.get( "errorMessage" );
        String message = "";
        if(value != null && !value.isJsonNull()) {
            f.a( value, "jObject.get(\"errorMessage\")" );
            message = value.getAsString();
            f.a( (Object) message, "jObject.get(\"errorMessage\").asString" );
        }
        this.errorMessage = message;
    }

    protected void parseFromObject( JSONObject jObject ) {
        f.b( jObject, "jObject" );
        String code;
        if(jObject.isNull( "errorCode" )) {
            code = "";
        }
        else {
            code = JsonUtils.getString( jObject, "errorCode" );
            f.a( (Object) code, "BFJSONUtils.getString(jObject, \"errorCode\")" );
        }

        this.errorCode = code;
        String message;
        if(jObject.isNull( "errorMessage" )) {
            message = "";
        }
        else {
            message = JsonUtils.getString( jObject, "errorMessage" );
            f.a( (Object) message, "BFJSONUtils.getString(jObject, \"errorMessage\")" );
        }

        this.errorMessage = message;
    }

    public final void setErrorCode( String dataSet ) {
        f.b( dataSet, "<set-?>" );
        this.errorCode = dataSet;
    }

    public final void setErrorMessage( String dataSet ) {
        f.b( dataSet, "<set-?>" );
        this.errorMessage = dataSet;
    }
}
