// Package obsania is a mobile app's Fabric back end.
package obsania

import (
	"bytes"
	"crypto/ecdsa"
	"crypto/elliptic"
	"crypto/rand"
	"crypto/x509"
	"crypto/x509/pkix"
	"encoding/json"
	"encoding/pem"
	"errors"
	"fmt"
	"net/http"
	"os"

	"github.com/hyperledger/fabric-gateway/pkg/client"
	"github.com/hyperledger/fabric-gateway/pkg/identity"
	"google.golang.org/grpc"
	"google.golang.org/grpc/credentials/insecure"
)

type Wallet struct {
	Cert        string
	CertName    string
	PrivKeyName string
}

func Hello() string { return "Hello from obsania" }

// Enroll enrolls id at the CA at endpoint and writes its wallet.
func Enroll(id, secret, endpoint string) (string, error) {
	// None fail for a new P-256 key.
	key, _ := ecdsa.GenerateKey(elliptic.P256(), rand.Reader)
	keyPEM, _ := identity.PrivateKeyToPEM(key)
	csr, _ := x509.CreateCertificateRequest(rand.Reader, &x509.CertificateRequest{Subject: pkix.Name{CommonName: id}}, key)
	body, _ := json.Marshal(map[string]string{"certificate_request": string(pem.EncodeToMemory(&pem.Block{Type: "CERTIFICATE REQUEST", Bytes: csr}))})
	req, err := http.NewRequest("POST", endpoint+"/api/v1/enroll", bytes.NewReader(body))
	if err != nil {
		return "", err
	}
	req.SetBasicAuth(id, secret)
	resp, err := http.DefaultClient.Do(req)
	if err != nil {
		return "", err
	}
	defer resp.Body.Close()
	var answer struct {
		Success bool
		Result  struct{ Cert []byte } // a string on failure
		Errors  []any
	}
	if err := json.NewDecoder(resp.Body).Decode(&answer); !answer.Success || err != nil {
		return "", fmt.Errorf("enroll %s: %v", id, answer.Errors)
	}
	wallet := Wallet{string(answer.Result.Cert), id + "-cert.pem", id + "_sk"}
	out, _ := json.Marshal(wallet)
	return string(out), errors.Join(os.WriteFile(wallet.CertName, answer.Result.Cert, 0600), os.WriteFile(wallet.PrivKeyName, keyPEM, 0600))
}

func Invoke(channelName, chaincodeName, functionName, json, path, id string) (string, error) {
	return transact(true, channelName, chaincodeName, functionName, json, path, id)
}

func Query(channelName, chaincodeName, functionName, json, path, id string) (string, error) {
	return transact(false, channelName, chaincodeName, functionName, json, path, id)
}

func transact(submit bool, channelName, chaincodeName, functionName, arg, path, id string) (string, error) {
	certPEM, err1 := os.ReadFile(path + "/" + id + "-cert.pem")
	keyPEM, err2 := os.ReadFile(path + "/" + id + "_sk")
	cert, err3 := identity.CertificateFromPEM(certPEM)
	key, err4 := identity.PrivateKeyFromPEM(keyPEM)
	sign, err5 := identity.NewPrivateKeySign(key)
	conn, err6 := grpc.NewClient(os.Getenv("OBSANIA_PEER"), grpc.WithTransportCredentials(insecure.NewCredentials()))
	if err := errors.Join(err1, err2, err3, err4, err5, err6); err != nil {
		return "", err
	}
	defer conn.Close()
	user, _ := identity.NewX509Identity("Org1MSP", cert)
	gateway, _ := client.Connect(user, client.WithSign(sign), client.WithClientConnection(conn))
	defer gateway.Close()
	contract := gateway.GetNetwork(channelName).GetContract(chaincodeName)
	transaction := contract.EvaluateTransaction
	if submit {
		transaction = contract.SubmitTransaction
	}
	result, err := transaction(functionName, arg)
	return string(result), err
}
