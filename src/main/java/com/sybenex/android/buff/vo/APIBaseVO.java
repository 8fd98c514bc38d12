/*
 * Holds the errorCode and errorMessage of an API response, set directly or parsed from a JSON
 * string through Gson or from an org.json JSONObject. Both parsers turn a missing or JSON-null
 * field into an empty string, so the getters do not throw after parsing. Only the no-argument
 * constructor leaves the fields unassigned, and then the getters throw until a setter or a parse
 * assigns them. The parse methods are protected and not final, so subclasses can override them.
 */
package com.sybenex.android.buff.vo;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkParameterIsNotNull( jsonString, "jsonString" );
        // The parse runs inside the constructor, so an override in a subclass executes before that
        // subclass's own field initializers.
        this.parseFromObject( jsonString );
    }

    public APIBaseVO( String errorCode, String errorMessage ) {
        Intrinsics.checkParameterIsNotNull( errorCode, "code" );
        this.errorCode = errorCode;
        // A null message is stored as an empty string, so APIBaseVO("E01", null) gives
        // errorMessage "". A null code is rejected.
        if(errorMessage == null) {
            errorMessage = "";
        }

        this.errorMessage = errorMessage;
    }

    public APIBaseVO( JSONObject jObject ) {
        Intrinsics.checkParameterIsNotNull( jObject, "jObject" );
        this.parseFromObject( jObject );
    }

    /**
     * Throws UninitializedPropertyAccessException when the field was never assigned, which only
     * the no-argument constructor allows.
     */
    public final String getErrorCode() {
        String code = this.errorCode;
        if(code == null) {
            Intrinsics.throwUninitializedPropertyAccessException( "errorCode" );
        }

        return code;
    }

    public final String getErrorMessage() {
        String message = this.errorMessage;
        if(message == null) {
            Intrinsics.throwUninitializedPropertyAccessException( "errorMessage" );
        }

        return message;
    }

    protected void parseFromObject( String jsonString ) {
        Intrinsics.checkParameterIsNotNull( jsonString, "jsonString" );
        JsonElement jElement = new JsonParser().parse( jsonString );
        Intrinsics.checkExpressionValueIsNotNull( jElement, "jElement" );
        // Throws if the text is not a JSON object. Non-string primitives are read as text, so
        // {"errorCode":100} gives "100".
        JsonObject jObject = jElement.getAsJsonObject();
        JsonElement value = jObject.get( "errorCode" );
        String code = "";
        if(value != null && !value.isJsonNull()) {
            Intrinsics.checkExpressionValueIsNotNull( value, "jObject.get(\"errorCode\")" );
            code = value.getAsString();
            Intrinsics.checkExpressionValueIsNotNull( code, "jObject.get(\"errorCode\").asString" );
        }
        this.errorCode = code;
        value = jObject.get( "errorMessage" );
        String message = "";
        if(value != null && !value.isJsonNull()) {
            Intrinsics.checkExpressionValueIsNotNull( value, "jObject.get(\"errorMessage\")" );
            message = value.getAsString();
            Intrinsics.checkExpressionValueIsNotNull( message, "jObject.get(\"errorMessage\").asString" );
        }
        this.errorMessage = message;
    }

    protected void parseFromObject( JSONObject jObject ) {
        Intrinsics.checkParameterIsNotNull( jObject, "jObject" );
        String code;
        // isNull is true both for an absent key and for an explicit JSON null, so either case
        // gives an empty string.
        if(jObject.isNull( "errorCode" )) {
            code = "";
        }
        else {
            code = JsonUtils.getString( jObject, "errorCode" );
            Intrinsics.checkExpressionValueIsNotNull( code, "BFJSONUtils.getString(jObject, \"errorCode\")" );
        }

        this.errorCode = code;
        String message;
        if(jObject.isNull( "errorMessage" )) {
            message = "";
        }
        else {
            message = JsonUtils.getString( jObject, "errorMessage" );
            Intrinsics.checkExpressionValueIsNotNull( message, "BFJSONUtils.getString(jObject, \"errorMessage\")" );
        }

        this.errorMessage = message;
    }

    public final void setErrorCode( String dataSet ) {
        Intrinsics.checkParameterIsNotNull( dataSet, "<set-?>" );
        this.errorCode = dataSet;
    }

    public final void setErrorMessage( String dataSet ) {
        Intrinsics.checkParameterIsNotNull( dataSet, "<set-?>" );
        this.errorMessage = dataSet;
    }
}
